/*
 * Holds the decoded autoPlay reply; Gson fills the fields by reflection, and callers only read
 * them.
 */
package com.renvilin.net.model.autoplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of autoPlay; data is text (may be empty).
 */
public class AutoplaySubResponse {

    /**
     * Any key missing from the reply leaves the matching getter returning null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
