/*
 * Wraps the single count value of the daily bonus reply; parse it to a number before doing
 * arithmetic.
 */
package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Today's click count, as text.
 */
public class DailyBonusData {

    @SerializedName("count")
    @Expose
    private String count;

    public String getCount() {
        return count;
    }
}
