/*
 * Describes one playing position of a sport: id, sport category id, short code, name, full name,
 * and the minimum and maximum players of it per team. SportsData holds a list of these. Instances
 * cross screens as a Parcelable by writing the whole object as one Gson JSON string.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class PlayerPosition implements Parcelable {

    private int id;
    private int sport_category_id;
    private String code;
    private String name;
    private String full_name;
    /**
     * The two limits are kept as sent; any check of a team against them is done by the caller.
     */
    private int min_players_per_team;
    private int max_players_per_team;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSport_category_id(int sport_category_id) {
        this.sport_category_id = sport_category_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getMin_players_per_team() {
        return min_players_per_team;
    }

    public void setMin_players_per_team(int min_players_per_team) {
        this.min_players_per_team = min_players_per_team;
    }

    public int getMax_players_per_team() {
        return max_players_per_team;
    }

    public void setMax_players_per_team(int max_players_per_team) {
        this.max_players_per_team = max_players_per_team;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The object travels as its JSON, so the fields set on the phone (picks, flags) travel too.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson instance is made for each write and each read.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PlayerPosition> CREATOR = new Creator<PlayerPosition>() {
        @Override
        public PlayerPosition createFromParcel(Parcel in) {
            // Reads back the single string from writeToParcel; Gson leaves any int field missing
            // from it at 0.
            return new Gson().fromJson(in.readString(), PlayerPosition.class);
        }

        @Override
        public PlayerPosition[] newArray(int size) {
            return new PlayerPosition[size];
        }
    };
}
