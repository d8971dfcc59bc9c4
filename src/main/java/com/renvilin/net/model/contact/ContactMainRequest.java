/*
 * Holds the body of a contact message call; callers set apikey, action and data before Gson
 * serializes it, and there are no getters to read them back.
 */
package com.renvilin.net.model.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body sent to the backend: {"apikey", "action", "data"}.
 */
public class ContactMainRequest {

    @SerializedName("apikey")
    @Expose
    private String apikey;
    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Nested JSON object under "data"; if unset, it stays null.
     */
    @SerializedName("data")
    @Expose
    private ContactSubRequest data;

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(ContactSubRequest data) {
        this.data = data;
    }
}
