/*
 * Holds a ball label, a score text and run counts split by bat, byes, leg byes, no balls and
 * wides, with a wicket flag. It has only plain getters and setters and is not Parcelable.
 */
package com.dt.star11.Pojo.Overs;

public class Score {

    private String ball;
    private String score;
    /**
     * The run counts are separate ints and nothing here adds them, so any total for the ball must
     * be summed by the caller.
     */
    private int bat_run;
    private int bye_run;
    private int legbye_run;
    private int noball_run;
    private int wide_run;
    /**
     * False unless the JSON or setWicket sets it.
     */
    private boolean wicket;

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getBat_run() {
        return bat_run;
    }

    public void setBat_run(int bat_run) {
        this.bat_run = bat_run;
    }

    public int getBye_run() {
        return bye_run;
    }

    public void setBye_run(int bye_run) {
        this.bye_run = bye_run;
    }

    public int getLegbye_run() {
        return legbye_run;
    }

    public void setLegbye_run(int legbye_run) {
        this.legbye_run = legbye_run;
    }

    public int getNoball_run() {
        return noball_run;
    }

    public void setNoball_run(int noball_run) {
        this.noball_run = noball_run;
    }

    public int getWide_run() {
        return wide_run;
    }

    public void setWide_run(int wide_run) {
        this.wide_run = wide_run;
    }

    public boolean isWicket() {
        return wicket;
    }

    public void setWicket(boolean wicket) {
        this.wicket = wicket;
    }
}
