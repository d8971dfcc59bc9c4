/*
 * Binds a reply's "data" object to a LeaderboardSubResponse; getData returns null if the JSON has
 * no "data" key.
 */
package com.renvilin.net.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderboardMainResponse {

    @SerializedName("data")
    @Expose
    private LeaderboardSubResponse data;

    public LeaderboardSubResponse getData() {
        return data;
    }

    public void setData(LeaderboardSubResponse data) {
        this.data = data;
    }
}
