/*
 * Maps one element of the channels reply's items array to its snippet and statistics objects,
 * which Gson fills by reflection.
 */
package com.renvilin.net.model.channelexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One channel of the YouTube channels reply.
 */
public class Item {

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;
    /**
     * Null when the channel entry omits its statistics key.
     */
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public Snippet getSnippet() {
        return snippet;
    }

    public Statistics getStatistics() {
        return statistics;
    }
}
