/*
 * Maps the "data" key of a reply to a TotalViewsSubResponse; getData returns null if that key was
 * not in the JSON.
 */
package com.renvilin.net.model.totalviews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalViewsMainResponse {

    @SerializedName("data")
    @Expose
    private TotalViewsSubResponse data;

    public TotalViewsSubResponse getData() {
        return data;
    }

    public void setData(TotalViewsSubResponse data) {
        this.data = data;
    }
}
