/*
 * One class models the referrals reply (message, data) and each referral in it (team, image, and
 * amount as a string).
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class ReferralsGetSet {

    private String message;
    private ArrayList<ReferralsGetSet> data;
    private String team;
    private String image;
    private String amount;

    public String getMessage() {
        return message;
    }

    public ArrayList<ReferralsGetSet> getData() {
        return data;
    }

    public String getTeam() {
        return team;
    }

    public String getImage() {
        return image;
    }

    public String getAmount() {
        return amount;
    }
}
