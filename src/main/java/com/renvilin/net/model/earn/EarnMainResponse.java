/*
 * Holds the "data" object of a reply as an EarnSubResponse; it stays null if the key is absent.
 */
package com.renvilin.net.model.earn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarnMainResponse {

    @SerializedName("data")
    @Expose
    private EarnSubResponse data;

    public EarnSubResponse getData() {
        return data;
    }

    public void setData(EarnSubResponse data) {
        this.data = data;
    }

}
