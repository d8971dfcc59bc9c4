/*
 * Unwraps a reply by binding its "data" key to a DailyBonusSubResponse, which stays null if the
 * key is missing.
 */
package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyBonusMainResponse {

    @SerializedName("data")
    @Expose
    private DailyBonusSubResponse data;

    public DailyBonusSubResponse getData() {
        return data;
    }

    public void setData(DailyBonusSubResponse data) {
        this.data = data;
    }

}
