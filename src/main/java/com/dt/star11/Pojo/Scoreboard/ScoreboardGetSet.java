/*
 * Top of the scorecard reply: its data array becomes a list of Datum.
 */
package com.dt.star11.Pojo.Scoreboard;

import java.util.ArrayList;

public class ScoreboardGetSet {

    private ArrayList<Datum> data;

    public ArrayList<Datum> getData() {
        return data;
    }
}
