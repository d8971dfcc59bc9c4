/*
 * Holds the decoded login reply; Gson fills data as a UserDetailsData from the userdetails
 * package.
 */
package com.renvilin.net.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvilin.net.model.userdetails.UserDetailsData;

/**
 * Reply of login; data is the user.
 */
public class LoginSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before reading user fields.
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
