package com.renvilin.net.model.autoplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of an autoPlay request; autoEnable is "1" for on, "0" for off.
 */
public class AutoplaySubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("autoEnable")
    @Expose
    private String autoEnable;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAutoEnable(String autoEnable) {
        this.autoEnable = autoEnable;
    }
}
