/*
 * Holds the decoded version reply; Gson fills the fields by reflection, and callers only read
 * them.
 */
package com.renvilin.net.model.checkversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkVersion; data is the latest version name.
 */
public class CheckVersionSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the server's text; null if the key is missing.
     */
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
