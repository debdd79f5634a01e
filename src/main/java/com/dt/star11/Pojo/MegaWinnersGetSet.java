/*
 * The JSON maps onto three classes. The outer class holds the reply list and each contest's name
 * and winners. UserInfo holds a rank, an amount and a user, and User holds the team name and
 * image. Gson fills the nested static classes by field name. rank must be a number, while amount
 * is kept as a string.
 */
package com.dt.star11.Pojo;

import java.util.ArrayList;

// A contest with its winners: {"data":[{"name", "winners":[{"rank","amount","user":{"team","image"}}]}]}.
public class MegaWinnersGetSet {

    private ArrayList<MegaWinnersGetSet> data;
    private String name;
    private ArrayList<UserInfo> winners;

    public ArrayList<MegaWinnersGetSet> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UserInfo> getWinners() {
        return winners;
    }

    /**
     * Static, so Gson can create it without an instance of the outer class.
     */
    public static class UserInfo {
        private int rank;
        private String amount;
        private User user;

        public int getRank() {
            return rank;
        }

        public String getAmount() {
            return amount;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private String team;
        private String image;

        public String getTeam() {
            return team;
        }

        public String getImage() {
            return image;
        }
    }
}
