/*
 * Gson maps a player of a saved team, and the object can be passed between screens as a
 * Parcelable. Only the id field is shown, and it is the one value set from code through setId.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class MyTeamsPlayersGetSet implements Parcelable {

    private String id;

    public String getId() {
        return id;
    }

    /**
     * Changes made here survive a trip through a Bundle, because writeToParcel serializes the
     * current state.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The object travels as its JSON, so the fields set on the phone (picks, flags) travel too.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same JSON-string scheme as ChallengesGetSet.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MyTeamsPlayersGetSet> CREATOR = new Creator<MyTeamsPlayersGetSet>() {
        @Override
        public MyTeamsPlayersGetSet createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MyTeamsPlayersGetSet.class);
        }

        @Override
        public MyTeamsPlayersGetSet[] newArray(int size) {
            return new MyTeamsPlayersGetSet[size];
        }
    };
}
