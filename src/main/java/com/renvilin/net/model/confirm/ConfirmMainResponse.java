/*
 * Maps the reply's "data" key to a ConfirmSubResponse; getData yields null when that key is
 * absent.
 */
package com.renvilin.net.model.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmMainResponse {

    @SerializedName("data")
    @Expose
    private ConfirmSubResponse data;

    public ConfirmSubResponse getData() {
        return data;
    }

    public void setData(ConfirmSubResponse data) {
        this.data = data;
    }
}
