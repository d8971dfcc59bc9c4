package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a getDailyBonusData or giveDailyBonusData request: the user id.
 */
public class DailyBonusSubRequest {

    @SerializedName("id")
    @Expose
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
