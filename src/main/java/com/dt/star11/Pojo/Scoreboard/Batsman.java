/*
 * Holds one batsman's line of an innings as read from JSON: name, dismissal text, runs, balls,
 * fours, sixes and strike rate. The strike rate stays a string as sent, so it is never worked out
 * here.
 */
package com.dt.star11.Pojo.Scoreboard;

public class Batsman {

    private String name;
    private String out_str;
    private int runs;
    private int balls;
    private int fours;
    private int sixes;
    private String strike_rate;

    public String getName() {
        return name;
    }

    public String getOut_str() {
        return out_str;
    }

    public int getRuns() {
        return runs;
    }

    public int getBalls() {
        return balls;
    }

    public int getFours() {
        return fours;
    }

    public int getSixes() {
        return sixes;
    }

    public String getStrike_rate() {
        return strike_rate;
    }
}
