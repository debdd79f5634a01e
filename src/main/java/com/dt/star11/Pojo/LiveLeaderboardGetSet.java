/*
 * One class covers three levels of the same reply. The outer object uses status,
 * total_joined_teams and data. The object in data uses only jointeams, and each team entry uses
 * the remaining fields. Fields left unused at a level stay at their defaults.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

// The live ranks: {"status":true,"total_joined_teams":n,"data":{"jointeams":[...]}}.
public class LiveLeaderboardGetSet {

    private boolean status;
    private int total_joined_teams;
    private LiveLeaderboardGetSet data;
    private ArrayList<LiveLeaderboardGetSet> jointeams;
    private String jointeamid;
    private String teamname;
    private int teamnumber;
    private String image;
    private String points;
    /**
     * Gson matches this field to a JSON key of the same name, so the getter is getGetcurrentrank.
     */
    private int getcurrentrank;

    public boolean isStatus() {
        return status;
    }

    public int getTotal_joined_teams() {
        return total_joined_teams;
    }

    public LiveLeaderboardGetSet getData() {
        return data;
    }

    public ArrayList<LiveLeaderboardGetSet> getJointeams() {
        return jointeams;
    }

    public String getJointeamid() {
        return jointeamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getImage() {
        return image;
    }

    public String getPoints() {
        return points;
    }

    public int getGetcurrentrank() {
        return getcurrentrank;
    }
}
