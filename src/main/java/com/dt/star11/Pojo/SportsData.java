/*
 * Holds a sport's team rules: the category name, the most players a team may have, the credit
 * limit, and the list of positions with their own limits. It rides inside the PlayersGetSet and
 * TeamsGetSet replies and crosses screens as a Parcelable. The single Gson JSON string it writes
 * includes every PlayerPosition in the list.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SportsData implements Parcelable {

    private String category;
    private int max_players;
    /**
     * An int, so credit limits are whole numbers even though player credits are doubles.
     */
    private int max_credits;
    private ArrayList<PlayerPosition> player_positions;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getMax_players() {
        return max_players;
    }

    public int getMax_credits() {
        return max_credits;
    }

    public ArrayList<PlayerPosition> getPlayer_positions() {
        return player_positions;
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

    public static final Creator<SportsData> CREATOR = new Creator<SportsData>() {
        @Override
        public SportsData createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), SportsData.class);
        }

        @Override
        public SportsData[] newArray(int size) {
            return new SportsData[size];
        }
    };
}
