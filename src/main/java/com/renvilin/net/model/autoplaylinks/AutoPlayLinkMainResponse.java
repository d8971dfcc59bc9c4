/*
 * Holds the JSON "data" object of a response as an AutoPlayLinkSubResponse; getData returns null
 * if that key was absent.
 */
package com.renvilin.net.model.autoplaylinks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPlayLinkMainResponse {

    @SerializedName("data")
    @Expose
    private AutoPlayLinkSubResponse data;

    public AutoPlayLinkSubResponse getData() {
        return data;
    }

    public void setData(AutoPlayLinkSubResponse data) {
        this.data = data;
    }
}
