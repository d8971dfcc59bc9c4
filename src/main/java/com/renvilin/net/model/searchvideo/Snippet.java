/*
 * Gson model of a search hit's text and pictures, read only through getters once Gson has filled
 * it.
 */
package com.renvilin.net.model.searchvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Title, description and thumbnails of a search result.
 */
public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The picture address sits two levels down (getThumbnails().getMedium().getUrl()), and Gson
     * leaves each level null when the reply omits it.
     */
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
