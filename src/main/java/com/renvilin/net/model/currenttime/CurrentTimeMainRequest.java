package com.renvilin.net.model.currenttime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body sent to the backend: {"apikey", "action"}; this call carries no data.
 */
public class CurrentTimeMainRequest {

    @SerializedName("apikey")
    @Expose
    private String apikey;
    @SerializedName("action")
    @Expose
    private String action;

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
