/*
 * Shared backend strings: a base URL, endpoint paths that callers append to it, and share-text
 * templates whose %...% placeholders are left unfilled here.
 */
package com.dt.star11.Utils;

/**
 * The fields are public and non-final, so any code can reassign them. The two templates are built
 * once, when the class initializes, from the base_url and APK_url values at that moment;
 * reassigning those later does not change the templates.
 */
public class Constant {

    /**
     * Ends with a slash, so each endpoint path is appended without one, e.g. base_url +
     * getBalance.
     */
    public static String base_url = "https://api.example/api/";
    public static String APK_url = "https://downloads.example/apk/app.apk";

    public static String getVersion = "getVersion";
    public static String Update_version = "updateCheck";
    public static String login_register = "add-tempUser";
    public static String login_register_OTP = "login-otp";
    public static String getPlayerInfo = "getPlayerInfo";
    /**
     * Over-fantasy paths add the overfantasy/ prefix to the regular name, as with viewteam here.
     */
    public static String viewteam_overs = "overfantasy/viewteam";
    public static String viewteam = "viewteam";
    public static String createTeam = "createmyteam";
    public static String CreateTeamOvers = "overfantasy/createTeam";
    public static String getBalance = "getUsableBalance";
    public static String getBalance_overs = "overfantasy/getUsableBalance";
    public static String joinContest = "joinContest";
    public static String joinContest_overs = "overfantasy/joinContest";
    public static String switchTeam = "switchteams";
    public static String getRequestAddCash = "getDeposit";
    public static String editprofile = "editprofile";
    public static String requestAddCash = "requestaddcash";
    public static String withdraw = "requestwithdraw";
    public static String pastAddCash = "depositRequest";
    public static String getIdProofDetails = "getIdProofDetails";
    public static String getBalanceWallet = "getbalance";
    public static String imageUploadUser = "imageUploadUser";
    public static String uploadIdProof = "uploadIdProof";
    public static String deactivateAccount = "deactivateAccount";
    public static String userFullDetails = "userFullDetails";
    public static String scoreCard = "getlivescores";
    public static String scoreCard_overs = "overfantasy/getlivescores";
    public static String getTransaction = "mytransactions";
    public static String GetBankDetails = "getbankdetails";
    public static String BankRequest = "bankrequest";
    public static String userAllReferList = "userAllReferList";

    /**
     * %TeamName%, %Team1%, %Team2%, %AppName% and %inviteCode% remain literal text in this string.
     */
    public static String contestShareMessage = "%TeamName% challenged you for a fantasy contest in %Team1% vs %Team2% match on %AppName%. Visit" +
            "\nfor android : \n" + APK_url + "\nto accept the challenge.\n\nAlternatively you can also copy code %inviteCode% to join the contest";

    /**
     * Built from base_url, so the referral link sits under the API path. %REFERCODE% appears
     * twice, and both places need the code.
     */
    public static String AppReferText = "Think you can challenge me on Cricket Exchange? Tap \n" + base_url + "download-app?refercode=%REFERCODE%" +
            "\nto download the app & use my Invite Code %REFERCODE% to get a Cash Bonus of ₹5000! Let the games begin.";

}
