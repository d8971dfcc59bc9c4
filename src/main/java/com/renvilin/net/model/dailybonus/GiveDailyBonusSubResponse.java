/*
 * Holds the decoded grant reply: only status and message, with no data object. Any key the reply
 * omits leaves its getter returning null.
 */
package com.renvilin.net.model.dailybonus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of giveDailyBonusData; the message is shown either way.
 */
public class GiveDailyBonusSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
