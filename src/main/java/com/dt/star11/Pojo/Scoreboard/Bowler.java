/*
 * Holds one bowler's line of an innings: name, overs, maidens, runs, wickets and economy. Overs
 * and economy are strings as sent, so no arithmetic is done on them here.
 */
package com.dt.star11.Pojo.Scoreboard;

public class Bowler {

    private String name;
    private String overs;
    private int maidens;
    private int runs;
    private int wickets;
    private String economy;

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public int getMaidens() {
        return maidens;
    }

    public int getRuns() {
        return runs;
    }

    public int getWickets() {
        return wickets;
    }

    public String getEconomy() {
        return economy;
    }
}
