package com.renvilin.net.model.editsites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of editVideo; status is the text "true" or "false".
 */
public class EditSitesSubResponse {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
