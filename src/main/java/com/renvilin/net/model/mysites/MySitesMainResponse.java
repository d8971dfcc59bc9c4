package com.renvilin.net.model.mysites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getMySites. Unlike the other replies it is not wrapped in "data":
 * status sits at the top and data is the page of campaigns.
 */
public class MySitesMainResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<MySitesData> data;

    public String getStatus() {
        return status;
    }

    public List<MySitesData> getData() {
        return data;
    }
}
