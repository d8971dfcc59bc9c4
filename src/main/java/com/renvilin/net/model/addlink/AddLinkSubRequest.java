/*
 * Holds the fields of an addLink request under the JSON keys given by @SerializedName, with
 * setters and no getters. Numeric-looking values such as points per view, daily limit and play
 * time are strings, so the caller formats them. Unset fields stay null and Gson leaves them out by
 * default.
 */
package com.renvilin.net.model.addlink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of an addLink request; every value is sent as text.
 */
public class AddLinkSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * The JSON key is all lower case, unlike the camelCase keys beside it; the field can be
     * renamed but this key cannot.
     */
    @SerializedName("pointperview")
    @Expose
    private String pointperview;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("dailyLimit")
    @Expose
    private String dailyLimit;
    @SerializedName("playTime")
    @Expose
    private String playTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPointperview(String pointperview) {
        this.pointperview = pointperview;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
