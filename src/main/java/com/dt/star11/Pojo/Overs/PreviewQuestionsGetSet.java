/*
 * Holds one answered question: an id, the question text, the answer given, the correct answer and
 * the points earned. Getters and setters are plain. Parcelable is met by writing the whole object
 * as one Gson JSON string and reading that string back into a new instance.
 */
package com.dt.star11.Pojo.Overs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class PreviewQuestionsGetSet implements Parcelable {

    private String _id;
    private String question;
    private String given_answer;
    private String correct_answer;
    /**
     * Kept as a double, so fractional points survive both JSON parsing and the parcel round trip.
     */
    private double actual_point;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getGiven_answer() {
        return given_answer;
    }

    public void setGiven_answer(String given_answer) {
        this.given_answer = given_answer;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(String correct_answer) {
        this.correct_answer = correct_answer;
    }

    public double getActual_point() {
        return actual_point;
    }

    public void setActual_point(double actual_point) {
        this.actual_point = actual_point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The object travels as its JSON, so the fields set on the phone (picks, flags) travel too.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, so a new field travels with no change here, while
        // a field marked transient would be lost.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PreviewQuestionsGetSet> CREATOR = new Creator<PreviewQuestionsGetSet>() {
        @Override
        public PreviewQuestionsGetSet createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), PreviewQuestionsGetSet.class);
        }

        @Override
        public PreviewQuestionsGetSet[] newArray(int size) {
            return new PreviewQuestionsGetSet[size];
        }
    };
}
