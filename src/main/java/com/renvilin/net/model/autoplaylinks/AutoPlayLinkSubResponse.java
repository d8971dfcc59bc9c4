/*
 * Holds the decoded campaign-list reply; each element of data is an EarnData, the same type the
 * earnPoints reply uses, so both replies yield the same campaign objects.
 */
package com.renvilin.net.model.autoplaylinks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renvilin.net.model.earn.EarnData;

import java.util.List;

/**
 * Reply of getAutoPlayLinks; data lists the active view campaigns.
 */
public class AutoPlayLinkSubResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<EarnData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EarnData> getData() {
        return data;
    }
}
