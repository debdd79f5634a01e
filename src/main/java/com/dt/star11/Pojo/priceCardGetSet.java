/*
 * One row of a prize table: a span of positions from min_position to max_position and the price
 * for it. It is read-only and crosses screens as a Parcelable by writing itself as one Gson JSON
 * string.
 */
package com.dt.star11.Pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class priceCardGetSet implements Parcelable {

    private int min_position;
    private int max_position;
    /**
     * A string, so it is shown as given and never parsed as a number here.
     */
    private String price;

    public int getMin_position() {
        return min_position;
    }

    public int getMax_position() {
        return max_position;
    }

    public String getPrice() {
        return price;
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

    public static final Creator<priceCardGetSet> CREATOR = new Creator<priceCardGetSet>() {
        @Override
        public priceCardGetSet createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), priceCardGetSet.class);
        }

        @Override
        public priceCardGetSet[] newArray(int size) {
            return new priceCardGetSet[size];
        }
    };
}
