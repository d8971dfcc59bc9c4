package com.renvilin.net.model.earn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of earnPoints; data lists the campaigns to work on.
 */
public class EarnSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<EarnData> data;

    public String getStatus() {
        return status;
    }

    public List<EarnData> getData() {
        return data;
    }
}
