/*
 * Gson maps one upcoming match of the user by field name. It has no data list of its own, so it
 * describes a single item and never a reply wrapper. Names, logos, the mega value and the start
 * time stay as the server's strings. playing11_status must be a JSON number.
 */
package com.dt.star11.Pojo;

public class MyUpcomingMatches {

    private String id;
    private String series;
    private String seriesname;
    private String team1name;
    private String team2name;
    private String teamfullname1;
    private String teamfullname2;
    private String team1logo;
    private String team2logo;
    private String mega;
    private int playing11_status;
    private String time_start;

    public String getId() {
        return id;
    }

    public String getSeries() {
        return series;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public String getTeam1name() {
        return team1name;
    }

    public String getTeam2name() {
        return team2name;
    }

    public String getTeamfullname1() {
        return teamfullname1;
    }

    public String getTeamfullname2() {
        return teamfullname2;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public String getMega() {
        return mega;
    }

    public int getPlaying11_status() {
        return playing11_status;
    }

    public String getTime_start() {
        return time_start;
    }
}
