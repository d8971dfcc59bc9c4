/*
 * Gson model for a response whose JSON "data" field maps to an AddLinkSubResponse, with @Expose
 * marking it for Gson builders that include only exposed fields.
 */
package com.renvilin.net.model.addlink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddLinkMainResponse {

    @SerializedName("data")
    @Expose
    private AddLinkSubResponse data;

    public AddLinkSubResponse getData() {
        return data;
    }

    public void setData(AddLinkSubResponse data) {
        this.data = data;
    }

}
