/*
 * Holds the decoded leaderboard reply: a status and a list of LeaderboardData, with no message
 * field.
 */
package com.renvilin.net.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of leaderBoard; data lists the users, highest points first.
 */
public class LeaderboardSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<LeaderboardData> data;

    public String getStatus() {
        return status;
    }

    public List<LeaderboardData> getData() {
        return data;
    }
}
