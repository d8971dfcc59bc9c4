/*
 * Holds only the url of the medium thumbnail; Gson ignores any other keys in that JSON object.
 */
package com.renvilin.net.model.channelexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The medium thumbnail.
 */
public class Medium {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
