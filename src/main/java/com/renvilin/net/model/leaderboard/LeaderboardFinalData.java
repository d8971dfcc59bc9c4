/*
 * Plain mutable holder without Gson annotations; each value has a getter and a setter and stays
 * null until set.
 */
package com.renvilin.net.model.leaderboard;

/**
 * One leaderboard row as shown, built on the device from LeaderboardData plus its rank.
 */
public class LeaderboardFinalData {

    /**
     * Rank is text like the other values, so a number must be turned into a string before calling
     * setRank.
     */
    private String rank;
    private String id;
    private String name;
    private String points;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
