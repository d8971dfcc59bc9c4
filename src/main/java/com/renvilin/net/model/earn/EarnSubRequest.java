/*
 * Carries the four values of a points request; each setter fills one key, and any key never set
 * stays null.
 */
package com.renvilin.net.model.earn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of an earnPoints request; every value is sent as text.
 */
public class EarnSubRequest {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("currenttime")
    @Expose
    private String currenttime;
    @SerializedName("playbacktype")
    @Expose
    private String playbacktype;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public void setPlaybacktype(String playbacktype) {
        this.playbacktype = playbacktype;
    }
}
