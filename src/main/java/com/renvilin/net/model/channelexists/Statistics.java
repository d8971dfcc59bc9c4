package com.renvilin.net.model.channelexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counts of a channel. subscriberCount is text like YouTube sends it and is
 * meaningful only when hiddenSubscriberCount is false (also false when absent).
 */
public class Statistics {

    @SerializedName("subscriberCount")
    @Expose
    private String subscriberCount;
    @SerializedName("hiddenSubscriberCount")
    @Expose
    private boolean hiddenSubscriberCount;

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public boolean getHiddenSubscriberCount() {
        return hiddenSubscriberCount;
    }
}
