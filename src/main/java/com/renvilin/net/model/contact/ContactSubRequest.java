/*
 * Pairs the user id with the message text; both are passed through unchanged, with no length or
 * empty check in this class.
 */
package com.renvilin.net.model.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a contactUs request.
 */
public class ContactSubRequest {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
