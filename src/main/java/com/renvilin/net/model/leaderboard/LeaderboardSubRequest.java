/*
 * Wraps the single userId value, passed through as given; if left unset, it stays null.
 */
package com.renvilin.net.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a leaderBoard request.
 */
public class LeaderboardSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
