/*
 * Gson model of the user-details reply: a status, a message and the user object under "data".
 */
package com.renvilin.net.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getUserDetails; data is the user.
 */
public class UserDetailsSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the reply has no "data", for example alongside a failure status.
     */
    @SerializedName("data")
    @Expose
    private UserDetailsData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserDetailsData getData() {
        return data;
    }
}
