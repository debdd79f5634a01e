/*
 * Gson maps a match the user has joined, and also the reply that lists such matches in data.
 * Fields are matched to JSON keys by name, so renaming one leaves it unfilled. Team names, logos,
 * the start date, the joined-contest count and the team total are all kept as the strings the
 * server sends. Only playing11_status is parsed as a number.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

public class JoinedMatches {

    /**
     * This is set only on the outer reply object and is null in each match entry.
     */
    private ArrayList<JoinedMatches> data;
    private String matchkey;
    private String series_id;
    private String series_name;
    private String team1ShortName;
    private String team2ShortName;
    private String team1fullname;
    private String team2fullname;
    private String team1logo;
    private String team2logo;
    private String start_date;
    private String joinedcontest;
    private String total_teams;
    /**
     * Must be a JSON number; a non-numeric value fails the whole parse.
     */
    private int playing11_status;
    private String final_status;

    public ArrayList<JoinedMatches> getData() {
        return data;
    }

    public String getMatchkey() {
        return matchkey;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getTeam1ShortName() {
        return team1ShortName;
    }

    public String getTeam2ShortName() {
        return team2ShortName;
    }

    public String getTeam1fullname() {
        return team1fullname;
    }

    public String getTeam2fullname() {
        return team2fullname;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getJoinedcontest() {
        return joinedcontest;
    }

    public String getTotal_teams() {
        return total_teams;
    }

    public int getPlaying11_status() {
        return playing11_status;
    }

    public String getFinal_status() {
        return final_status;
    }
}
