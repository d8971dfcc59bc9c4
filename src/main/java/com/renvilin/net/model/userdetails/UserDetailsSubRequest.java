/*
 * Gson model of the user id that UserDetailsMainRequest sends as its "data". It has only a setter
 * because it is only ever written out.
 */
package com.renvilin.net.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a getUserDetails request.
 */
public class UserDetailsSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
