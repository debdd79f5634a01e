/*
 * Carries the captain and vice-captain of a user's team as two strings, read from JSON and passed
 * between screens as a Parcelable. The parcel holds one Gson JSON string, and createFromParcel
 * builds a new instance from it. The class has only these two fields and no setters.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class UserTeams implements Parcelable {

    private String captain;
    private String vicecaptain;

    public String getCaptain() {
        return captain;
    }

    public String getVicecaptain() {
        return vicecaptain;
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

    public static final Creator<UserTeams> CREATOR = new Creator<UserTeams>() {
        @Override
        public UserTeams createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), UserTeams.class);
        }

        @Override
        public UserTeams[] newArray(int size) {
            return new UserTeams[size];
        }
    };
}
