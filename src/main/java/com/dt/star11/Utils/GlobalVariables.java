/*
 * Application subclass that keeps the current match, over, contest, home tab and popup flag in
 * memory for all screens, plus one Volley queue created on first use. Each field holds only what
 * its setter last stored. Nothing here writes to disk, so a new process starts with empty values,
 * tab 0 and the popup shown. getRequestQueue casts the application context to this class, so the
 * app must run with it as its Application.
 */
package com.dt.star11.Utils;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The application object: holds the match, over and contest the user is looking at.
public class GlobalVariables extends Application {

    private String match_key, team1_name, team2_name, team1_logo, team2_logo, series, match_time;
    private String matchStatus, seriesName, team1FullName, team2FullName;
    private String team1Color, team2Color;
    private String over_key, challenge_id;
    /**
     * Index of the selected home tab; 0, the first tab, until a setter changes it.
     */
    private int currentTabPositionHome = 0;
    /**
     * True in every new process until a setter turns it off.
     */
    private boolean showPopup = true;
    /**
     * Null until the first getRequestQueue call creates it.
     */
    private RequestQueue requestQueue;

    /**
     * Replaces the seven basic match fields together. Status, series name, full names and colours
     * keep whatever their own setters last stored.
     */
    public void setMatchData(String match_key, String team1_name, String team2_name, String team1_logo,
                             String team2_logo, String series, String match_time) {
        this.match_key = match_key;
        this.team1_name = team1_name;
        this.team2_name = team2_name;
        this.team1_logo = team1_logo;
        this.team2_logo = team2_logo;
        this.series = series;
        this.match_time = match_time;
    }

    public String getMatch_key() {
        return match_key;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public String getTeam1_logo() {
        return team1_logo;
    }

    public String getTeam2_logo() {
        return team2_logo;
    }

    public String getMatch_time() {
        return match_time;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTeam1FullName() {
        return team1FullName;
    }

    public void setTeam1FullName(String team1FullName) {
        this.team1FullName = team1FullName;
    }

    public String getTeam2FullName() {
        return team2FullName;
    }

    public void setTeam2FullName(String team2FullName) {
        this.team2FullName = team2FullName;
    }

    public String getTeam1Color() {
        return team1Color;
    }

    public void setTeam1Color(String team1Color) {
        this.team1Color = team1Color;
    }

    public String getTeam2Color() {
        return team2Color;
    }

    public void setTeam2Color(String team2Color) {
        this.team2Color = team2Color;
    }

    public String getOver_key() {
        return over_key;
    }

    public void setOver_key(String over_key) {
        this.over_key = over_key;
    }

    public String getChallenge_id() {
        return challenge_id;
    }

    public void setChallenge_id(String challenge_id) {
        this.challenge_id = challenge_id;
    }

    public int getCurrentTabPositionHome() {
        return currentTabPositionHome;
    }

    public void setCurrentTabPositionHome(int currentTabPositionHome) {
        this.currentTabPositionHome = currentTabPositionHome;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    /**
     * The one Volley queue of the app: every screen, adapter and helper adds its requests here
     * instead of starting a queue, with its own dispatcher threads, of its own.
     */
    public static RequestQueue getRequestQueue(Context context) {
        // Going through getApplicationContext lets an Activity, a Service or the application
        // itself reach the same instance and so the same queue.
        GlobalVariables app = (GlobalVariables) context.getApplicationContext();
        if (app.requestQueue == null)
            app.requestQueue = Volley.newRequestQueue(app);
        return app.requestQueue;
    }
}
