/*
 * Holds the extras of an innings by kind (wides, no balls, byes, leg byes and penalty), with a
 * total taken as sent rather than summed here.
 */
package com.dt.star11.Pojo.Scoreboard;

public class ExtraRuns {

    private int total;
    private int wides;
    private int noballs;
    private int byes;
    private int legbyes;
    private int penalty;

    public int getTotal() {
        return total;
    }

    public int getWides() {
        return wides;
    }

    public int getNoballs() {
        return noballs;
    }

    public int getByes() {
        return byes;
    }

    public int getLegbyes() {
        return legbyes;
    }

    public int getPenalty() {
        return penalty;
    }
}
