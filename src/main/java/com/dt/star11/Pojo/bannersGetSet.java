/*
 * One class models the banners reply and each banner, whose only value is an image string.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class bannersGetSet {

    private ArrayList<bannersGetSet> data;
    private String image;

    public ArrayList<bannersGetSet> getData() {
        return data;
    }

    public String getImage() {
        return image;
    }
}
