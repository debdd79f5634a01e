/*
 * Gson maps a leaderboard entry for a contest, or the reply holding such entries in data. Fields
 * match JSON keys by name. total_joined_teams and teamnumber must be numbers.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class LeaderboardGetSet {

    /**
     * This is filled only on the outer reply object; entries leave it null.
     */
    private ArrayList<LeaderboardGetSet> data;
    private int total_joined_teams;
    private String jointeamid;
    private String joinleaugeid;
    private String team;
    private int teamnumber;
    private String image;

    public ArrayList<LeaderboardGetSet> getData() {
        return data;
    }

    public int getTotal_joined_teams() {
        return total_joined_teams;
    }

    public String getJointeamid() {
        return jointeamid;
    }

    public String getJoinleaugeid() {
        return joinleaugeid;
    }

    public String getTeam() {
        return team;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getImage() {
        return image;
    }
}
