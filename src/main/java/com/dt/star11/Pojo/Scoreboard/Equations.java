/*
 * Holds the runs, wickets and overs of an innings total; overs is kept as a string.
 */
package com.dt.star11.Pojo.Scoreboard;

public class Equations {

    private int runs;
    private int wickets;
    private String overs;

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }
}
