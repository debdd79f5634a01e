/*
 * Gson maps one over of a match: its id, number, batting team name, start status and whether the
 * user joined it, plus its score and question lists. The same class wraps the reply in data, which
 * only the outer object fills. overNo must be a number and is_joined_over a boolean.
 */
package com.dt.star11.Pojo.Overs;

import java.util.ArrayList;

public class OversGetSet {

    private ArrayList<OversGetSet> data;
    private String overId;
    private int overNo;
    private String teamName;
    private String over_start_status;
    private boolean is_joined_over;
    private ArrayList<Score> score;
    private ArrayList<Questions> questions;

    public ArrayList<OversGetSet> getData() {
        return data;
    }

    public String getOverId() {
        return overId;
    }

    public int getOverNo() {
        return overNo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getOver_start_status() {
        return over_start_status;
    }

    public boolean isIs_joined_over() {
        return is_joined_over;
    }

    public ArrayList<Score> getScore() {
        return score;
    }

    public ArrayList<Questions> getQuestions() {
        return questions;
    }
}
