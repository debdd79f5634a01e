/*
 * Holds one question with its id and its list of answer options, read from JSON and passed between
 * screens as a Parcelable. The parcel holds a single Gson JSON string, so the options list is
 * carried inside it.
 */
package com.dt.star11.Pojo.Overs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class Questions implements Parcelable {

    private String _id;
    private String question;
    private ArrayList<String> options;

    public String get_id() {
        return _id;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptions() {
        return options;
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

    public static final Creator<Questions> CREATOR = new Creator<Questions>() {
        @Override
        public Questions createFromParcel(Parcel in) {
            // Builds a new object from that string; a field absent from the JSON keeps its Java
            // default, such as null for options.
            return new Gson().fromJson(in.readString(), Questions.class);
        }

        @Override
        public Questions[] newArray(int size) {
            return new Questions[size];
        }
    };
}
