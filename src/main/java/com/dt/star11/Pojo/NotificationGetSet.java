/*
 * Gson maps one notification, title and message, or the reply listing them in data.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class NotificationGetSet {

    private ArrayList<NotificationGetSet> data;
    private String title;
    private String message;

    public ArrayList<NotificationGetSet> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
