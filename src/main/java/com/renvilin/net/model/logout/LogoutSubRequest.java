/*
 * Wraps the single userId value sent on logout; if left unset, it stays null.
 */
package com.renvilin.net.model.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a logout request.
 */
public class LogoutSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
