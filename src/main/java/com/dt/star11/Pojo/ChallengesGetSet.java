/*
 * Gson maps the contest JSON by field name, since no field carries a serialized-name annotation.
 * Renaming a field therefore stops it from being filled. One class serves two roles: the outer
 * reply, where only data is set, and each contest inside data. The type is Parcelable, so contests
 * can be passed in Intents and Bundles, and it travels as one JSON string.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

// A contest; the reply of the contest lists is {"data":[contest, ...]}.
public class ChallengesGetSet implements Parcelable {

    /**
     * Only the outer reply object fills this field; contest entries leave it null.
     */
    private ArrayList<ChallengesGetSet> data;
    private String type;
    private String catname;
    private String matchchallengeid;
    private String matchOverContestid;
    private String contest_type;
    private String win_amount;
    private String entryfee;
    /**
     * The int and double fields must be numbers in the JSON. Gson cannot convert a non-numeric
     * string, and the whole parse then fails.
     */
    private int maximum_user;
    private int joinedusers;
    private int totalwinners;
    private String winning_percentage;
    private int is_bonus;
    private String bonus_percentage;
    private int multi_entry;
    private String team_limit;
    /**
     * When the key is absent from the JSON, this flag stays false.
     */
    private boolean isselected;
    private String refercode;
    private ArrayList<priceCardGetSet> matchpricecards;
    private ArrayList<UserTeams> userTeams;
    private String userteamnumber;
    private String userpoints;
    private int userrank;
    /**
     * A double, unlike the string amounts above, so it arrives as a JSON number.
     */
    private double totalwinning;

    public ArrayList<ChallengesGetSet> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public String getCatname() {
        return catname;
    }

    public String getMatchchallengeid() {
        return matchchallengeid;
    }

    public String getMatchOverContestid() {
        return matchOverContestid;
    }

    public String getContest_type() {
        return contest_type;
    }

    public String getWin_amount() {
        return win_amount;
    }

    public String getEntryfee() {
        return entryfee;
    }

    public int getMaximum_user() {
        return maximum_user;
    }

    public int getJoinedusers() {
        return joinedusers;
    }

    public int getTotalwinners() {
        return totalwinners;
    }

    public String getWinning_percentage() {
        return winning_percentage;
    }

    public int getIs_bonus() {
        return is_bonus;
    }

    public String getBonus_percentage() {
        return bonus_percentage;
    }

    public int getMulti_entry() {
        return multi_entry;
    }

    public String getTeam_limit() {
        return team_limit;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public String getRefercode() {
        return refercode;
    }

    public ArrayList<priceCardGetSet> getMatchpricecards() {
        return matchpricecards;
    }

    public ArrayList<UserTeams> getUserTeams() {
        return userTeams;
    }

    public String getUserteamnumber() {
        return userteamnumber;
    }

    public String getUserpoints() {
        return userpoints;
    }

    public int getUserrank() {
        return userrank;
    }

    public double getTotalwinning() {
        return totalwinning;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    // The object travels as its JSON, so the fields set on the phone (picks, flags) travel too.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested lists, including data, price cards and user teams, are written into the same
        // string. A wrapper object therefore carries every contest it holds.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ChallengesGetSet> CREATOR = new Creator<ChallengesGetSet>() {
        @Override
        public ChallengesGetSet createFromParcel(Parcel in) {
            // This reads back the single string written above. Fields added to the class travel
            // without any change here, provided Gson can map them.
            return new Gson().fromJson(in.readString(), ChallengesGetSet.class);
        }

        @Override
        public ChallengesGetSet[] newArray(int size) {
            return new ChallengesGetSet[size];
        }
    };
}
