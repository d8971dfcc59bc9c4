/*
 * Holds the decoded confirmation reply; data is a ConfirmData object from the same package, which
 * Gson fills from the nested JSON.
 */
package com.renvilin.net.model.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of confirmPoints; on success data holds the new balances.
 */
public class ConfirmSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no data key.
     */
    @SerializedName("data")
    @Expose
    private ConfirmData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ConfirmData getData() {
        return data;
    }
}
