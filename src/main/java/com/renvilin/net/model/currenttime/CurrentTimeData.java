package com.renvilin.net.model.currenttime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getCurrentTime; data is the server time as text (yyyy-MM-dd HH:mm:ss).
 */
public class CurrentTimeData {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
