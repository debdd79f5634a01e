/*
 * Keeps the signed-in user's token, profile fields, wallet balances and verification states in one
 * private SharedPreferences file, one key per value. Every setter commits at once, so the value is
 * on disk when the call returns and any new instance reads it. Being logged in is derived from the
 * stored token not being empty. Missing values come back as defaults: "" for strings, "0" for
 * balances, false for flags and -1 for the PAN and bank states. LogOut empties the whole file.
 */
package com.dt.star11.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSessionManager {

    /**
     * File name shared by every instance, so all screens, and the tests, see the same stored
     * values.
     */
    private static final String PREF_NAME = "star11_session";

    private final SharedPreferences pref;
    /**
     * One editor taken from the file. Each setter puts a single key and commits it, so no change
     * waits for a later call.
     */
    private final SharedPreferences.Editor editor;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setUserAuth(String auth) {
        // commit writes synchronously. Storing null removes the key, which makes isLoggedIn false
        // again.
        editor.putString("auth", auth).commit();
    }

    public String getUserAuth() {
        // "" when no token was ever stored or after LogOut.
        return pref.getString("auth", "");
    }

    public boolean isLoggedIn() {
        // Any non-empty token counts as logged in. The token is not checked with the server here.
        return !getUserAuth().isEmpty();
    }

    public void LogOut() {
        // Clears every key, not only the token, so the balances, verification states and team name
        // all fall back to their defaults afterwards.
        editor.clear().commit();
    }

    public void setUserName(String name) {
        editor.putString("name", name).commit();
    }

    public String getUserName() {
        return pref.getString("name", "");
    }

    public void setMobileNumber(String mobile) {
        editor.putString("mobile", mobile).commit();
    }

    public String getMobileNumber() {
        return pref.getString("mobile", "");
    }

    public void setEmailAddress(String email) {
        editor.putString("email", email).commit();
    }

    public String getEmailAddress() {
        return pref.getString("email", "");
    }

    public void setUserDOB(String dob) {
        editor.putString("dob", dob).commit();
    }

    public String getUserDOB() {
        return pref.getString("dob", "");
    }

    public void setUserImage(String image) {
        editor.putString("image", image).commit();
    }

    public String getUserImage() {
        return pref.getString("image", "");
    }

    public void setState(String state) {
        editor.putString("state", state).commit();
    }

    public String getState() {
        return pref.getString("state", "");
    }

    public void setTeamName(String team) {
        editor.putString("team", team).commit();
    }

    public String getTeamName() {
        // The user's team name. ContestsTest stores "Strikers" here, matching its own leaderboard
        // row.
        return pref.getString("team", "");
    }

    public void setTeamName_edited(boolean edited) {
        editor.putBoolean("teamNameEdited", edited).commit();
    }

    public void setReferCode(String code) {
        editor.putString("referCode", code).commit();
    }

    public String getReferCode() {
        return pref.getString("referCode", "");
    }

    public void setPinCode(String pinCode) {
        editor.putString("pinCode", pinCode).commit();
    }

    public String getPinCode() {
        return pref.getString("pinCode", "");
    }

    public void setTotalBalance(String balance) {
        editor.putString("totalBalance", balance).commit();
    }

    public void setWinningBalance(String balance) {
        editor.putString("winningBalance", balance).commit();
    }

    public String getWinningBalance() {
        // Balances are kept as strings as given. "0" stands in until the first balance is stored.
        return pref.getString("winningBalance", "0");
    }

    public void setBonusBalance(String balance) {
        editor.putString("bonusBalance", balance).commit();
    }

    public String getBonusBalance() {
        return pref.getString("bonusBalance", "0");
    }

    public void setDepositBalance(String balance) {
        editor.putString("depositBalance", balance).commit();
    }

    public String getDepositBalance() {
        return pref.getString("depositBalance", "0");
    }

    public void setAccountVerified(boolean verified) {
        editor.putBoolean("accountVerified", verified).commit();
    }

    public boolean getAccountVerified() {
        // False until a setter stores true, including right after LogOut.
        return pref.getBoolean("accountVerified", false);
    }

    public void setMobileVerified(boolean verified) {
        editor.putBoolean("mobileVerified", verified).commit();
    }

    public void setEmailVerified(boolean verified) {
        editor.putBoolean("emailVerified", verified).commit();
    }

    public boolean getMobileVerified() {
        return pref.getBoolean("mobileVerified", false);
    }

    public boolean getEmailVerified() {
        return pref.getBoolean("emailVerified", false);
    }

    // -1 until the server reports a state: 0 sent for verification, 1 verified, 2 rejected.
    public void setPANVerified(int status) {
        editor.putInt("panVerified", status).commit();
    }

    public int getPANVerified() {
        // Read as an int, so the stored value must have been written by setPANVerified.
        return pref.getInt("panVerified", -1);
    }

    public void setBankVerified(int status) {
        editor.putInt("bankVerified", status).commit();
    }

    public int getBankVerified() {
        // Uses the same int key scheme as the PAN state, and also returns -1 until a status is
        // stored.
        return pref.getInt("bankVerified", -1);
    }
}
