/*
 * One class models both the getallplayers reply and each player in it: the outer object fills data
 * and sport_category, and each element of data fills the player fields. Players carry server
 * values (ids, name, role, team, image, credit, points, playing status, selection percentages,
 * position) plus flags that the phone sets while building a team. Parcelable writes the whole
 * object, list and sport category included, as one Gson JSON string, so a parcelled reply carries
 * every player.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

// A player; the reply of getallplayers is {"data":[player, ...],"sport_category":{...}}.
public class PlayersGetSet implements Parcelable {

    /**
     * Holds the players on the reply object; the same field on a player element stays null when
     * its JSON has no data key.
     */
    private ArrayList<PlayersGetSet> data;
    private SportsData sport_category;
    /**
     * Two id strings are kept, p_id and playerid; nothing here links or compares them.
     */
    private String p_id;
    private String playerid;
    private String name;
    private String role;
    private String team;
    private String image;
    private double credit;
    private double points;
    private int playingstatus;
    /**
     * The three percentages have getters only, so they change only through the JSON, whether it
     * comes from the server or from a parcel.
     */
    private double player_selection_percentage;
    private double captain_selection_percentage;
    private double vice_captain_selection_percentage;
    /**
     * position_new has a setter, so the phone can overwrite the value sent by the server.
     */
    private String position_new;
    /**
     * selected, captain, vicecaptain and star1 to star3 start false and change only through their
     * setters or the JSON; no code here keeps them exclusive, so a caller that sets one captain
     * must clear the others itself.
     */
    private boolean selected;
    private boolean captain;
    private boolean vicecaptain;
    private boolean star1;
    private boolean star2;
    private boolean star3;

    public ArrayList<PlayersGetSet> getData() {
        return data;
    }

    public SportsData getSport_category() {
        return sport_category;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPlayerid() {
        return playerid;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getPlayingstatus() {
        return playingstatus;
    }

    public void setPlayingstatus(int playingstatus) {
        this.playingstatus = playingstatus;
    }

    public double getPlayer_selection_percentage() {
        return player_selection_percentage;
    }

    public double getCaptain_selection_percentage() {
        return captain_selection_percentage;
    }

    public double getVice_captain_selection_percentage() {
        return vice_captain_selection_percentage;
    }

    public String getPosition_new() {
        return position_new;
    }

    public void setPosition_new(String position_new) {
        this.position_new = position_new;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCaptain() {
        return captain;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public boolean isVicecaptain() {
        return vicecaptain;
    }

    public void setVicecaptain(boolean vicecaptain) {
        this.vicecaptain = vicecaptain;
    }

    public boolean isStar1() {
        return star1;
    }

    public void setStar1(boolean star1) {
        this.star1 = star1;
    }

    public boolean isStar2() {
        return star2;
    }

    public void setStar2(boolean star2) {
        this.star2 = star2;
    }

    public boolean isStar3() {
        return star3;
    }

    public void setStar3(boolean star3) {
        this.star3 = star3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The object travels as its JSON, so the fields set on the phone (picks, flags) travel too.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PlayersGetSet> CREATOR = new Creator<PlayersGetSet>() {
        @Override
        public PlayersGetSet createFromParcel(Parcel in) {
            // Returns a new object; edits made to it do not reach the instance that was written.
            return new Gson().fromJson(in.readString(), PlayersGetSet.class);
        }

        @Override
        public PlayersGetSet[] newArray(int size) {
            return new PlayersGetSet[size];
        }
    };
}
