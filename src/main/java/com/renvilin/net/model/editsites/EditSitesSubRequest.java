/*
 * Carries the edit of one campaign: the user and campaign ids, plus the new points-per-view and
 * daily-limit values, passed through unchecked.
 */
package com.renvilin.net.model.editsites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of an editVideo request; every value is sent as text.
 */
public class EditSitesSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    @SerializedName("pointperview")
    @Expose
    private String pointperview;
    @SerializedName("dailyLimit")
    @Expose
    private String dailyLimit;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPointperview(String pointperview) {
        this.pointperview = pointperview;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}
