/*
 * Carries the four values of one campaign action; which operation runs depends on actionType and
 * flag, which this class passes through without checking.
 */
package com.renvilin.net.model.delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a videoAction request (delete or pause/resume); every value is sent as text.
 */
public class DeleteSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("actionType")
    @Expose
    private String actionType;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    /**
     * Any field left unset stays null and is left out under Gson's default settings.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
