/*
 * Carries the five values of a confirmation; each is set separately, and any setter not called
 * leaves its key null, which Gson's default settings omit from the JSON.
 */
package com.renvilin.net.model.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a confirmPoints request; every value is sent as text.
 */
public class ConfirmSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Ids travel as strings, so pass them in already converted; no conversion happens in this
     * class.
     */
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("videoUserId")
    @Expose
    private String videoUserId;
    /**
     * Sent alongside the ids under its own key; this class neither checks nor transforms it.
     */
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUserId(String videoUserId) {
        this.videoUserId = videoUserId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
