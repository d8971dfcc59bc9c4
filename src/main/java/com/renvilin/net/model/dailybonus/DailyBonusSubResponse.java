/*
 * Holds the decoded daily bonus reply, which has no message; read the count through
 * getData().getCount(), where getData() is null if data is absent.
 */
package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getDailyBonusData; data holds today's click count.
 */
public class DailyBonusSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private DailyBonusData data;

    public String getStatus() {
        return status;
    }

    public DailyBonusData getData() {
        return data;
    }
}
