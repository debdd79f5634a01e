/*
 * Gathers a team short name, the score text, run and wicket totals in Equations, extras in
 * ExtraRuns, the did-not-bat text, and the batsman and bowler lists. ScoreboardGetSet holds a list
 * of these, one per element of its data array.
 */
package com.dt.star11.Pojo.Scoreboard;

import java.util.ArrayList;

// One innings of the scorecard.
public class Datum {

    private String short_name;
    private String scores;
    private Equations equations;
    private ExtraRuns extraRuns;
    private String didNotBat;
    private ArrayList<Batsman> batsmen;
    private ArrayList<Bowler> bowlers;

    public String getShort_name() {
        return short_name;
    }

    public String getScores() {
        return scores;
    }

    public Equations getEquations() {
        return equations;
    }

    public ExtraRuns getExtraRuns() {
        return extraRuns;
    }

    public String getDidNotBat() {
        return didNotBat;
    }

    public ArrayList<Batsman> getBatsmen() {
        return batsmen;
    }

    public ArrayList<Bowler> getBowlers() {
        return bowlers;
    }
}
