/*
 * Maps one campaign of the user's list and is read through getters only; Gson fills it by
 * reflection, and any key the reply omits leaves its getter returning null.
 */
package com.renvilin.net.model.mysites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's campaigns. isPaused is "1" when paused, "0" when running;
 * every value is kept as text.
 */
public class MySitesData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Text, so parse it to a number before any arithmetic.
     */
    @SerializedName("pointperview")
    @Expose
    private String pointperview;
    @SerializedName("currentViewStatus")
    @Expose
    private String currentViewStatus;
    /**
     * Compare as text: "1".equals(getIsPaused()) is true for a paused campaign and, unlike
     * getIsPaused().equals("1"), does not throw when the key is absent.
     */
    @SerializedName("isPaused")
    @Expose
    private String isPaused;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPointperview() {
        return pointperview;
    }

    public String getCurrentViewStatus() {
        return currentViewStatus;
    }

    public String getIsPaused() {
        return isPaused;
    }
}
