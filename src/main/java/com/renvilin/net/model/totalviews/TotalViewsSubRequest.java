/*
 * Gson model of the user id that TotalViewsMainRequest sends as its "data". It has only a setter
 * because it is only ever written out.
 */
package com.renvilin.net.model.totalviews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a getTotalViews request.
 */
public class TotalViewsSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
