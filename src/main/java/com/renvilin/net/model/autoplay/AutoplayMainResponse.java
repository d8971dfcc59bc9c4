/*
 * Gson model for a response whose JSON "data" field maps to an AutoplaySubResponse, with @Expose
 * marking it for Gson builders that include only exposed fields.
 */
package com.renvilin.net.model.autoplay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoplayMainResponse {

    @SerializedName("data")
    @Expose
    private AutoplaySubResponse data;

    public AutoplaySubResponse getData() {
        return data;
    }

    public void setData(AutoplaySubResponse data) {
        this.data = data;
    }

}
