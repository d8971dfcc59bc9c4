/*
 * Unwraps a JSON reply by mapping its "data" key to a CheckVersionSubResponse; the field stays
 * null when the key is missing.
 */
package com.renvilin.net.model.checkversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionMainResponse {

    @SerializedName("data")
    @Expose
    private CheckVersionSubResponse data;

    public CheckVersionSubResponse getData() {
        return data;
    }

    public void setData(CheckVersionSubResponse data) {
        this.data = data;
    }
}
