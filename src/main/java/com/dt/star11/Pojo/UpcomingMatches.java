/*
 * Both levels of the reply use this class, so the match list is read as
 * getData().getUpcomingMatches().
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

// The reply of getmatchlist: {"data":{"upcomingMatches":[...]}}.
public class UpcomingMatches {

    private UpcomingMatches data;
    private ArrayList<MyUpcomingMatches> upcomingMatches;

    public UpcomingMatches getData() {
        return data;
    }

    public ArrayList<MyUpcomingMatches> getUpcomingMatches() {
        return upcomingMatches;
    }
}
