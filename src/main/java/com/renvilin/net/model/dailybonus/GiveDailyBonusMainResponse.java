/*
 * Binds the JSON "data" key of a reply to a GiveDailyBonusSubResponse; getData returns null if the
 * key never appeared.
 */
package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiveDailyBonusMainResponse {

    @SerializedName("data")
    @Expose
    private GiveDailyBonusSubResponse data;

    public GiveDailyBonusSubResponse getData() {
        return data;
    }

    public void setData(GiveDailyBonusSubResponse data) {
        this.data = data;
    }

}
