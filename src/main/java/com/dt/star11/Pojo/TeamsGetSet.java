package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

// A team of the user; "selected" means it has joined the contest asked for, "picked" is chosen on the phone.
public class TeamsGetSet implements Parcelable {

    private ArrayList<TeamsGetSet> data;
    private SportsData sport_category;
    private String jointeamid;
    private int teamnumber;
    private String captain;
    private String vicecaptain;
    private boolean selected;
    private boolean picked;

    public ArrayList<TeamsGetSet> getData() {
        return data;
    }

    public SportsData getSport_category() {
        return sport_category;
    }

    public String getJointeamid() {
        return jointeamid;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getCaptain() {
        return captain;
    }

    public String getVicecaptain() {
        return vicecaptain;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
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

    public static final Creator<TeamsGetSet> CREATOR = new Creator<TeamsGetSet>() {
        @Override
        public TeamsGetSet createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), TeamsGetSet.class);
        }

        @Override
        public TeamsGetSet[] newArray(int size) {
            return new TeamsGetSet[size];
        }
    };
}
