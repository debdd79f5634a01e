/*
 * Reads a player's stats reply, where the outer object's data field holds another instance of this
 * same class with the name, image, team, role, credit and points. It is read-only and not
 * Parcelable.
 */
package com.dt.star11.Pojo;

public class PlayerStatsGetSet {

    private PlayerStatsGetSet data;
    private String name;
    private String image;
    private String team;
    private String role;
    private double credit;
    private double points;

    public PlayerStatsGetSet getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTeam() {
        return team;
    }

    public String getRole() {
        return role;
    }

    public double getCredit() {
        return credit;
    }

    public double getPoints() {
        return points;
    }
}
