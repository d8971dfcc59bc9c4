/*
 * Wraps a response whose "data" object Gson reads into a ContactSubResponse; null if the key is
 * absent.
 */
package com.renvilin.net.model.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactMainResponse {

    @SerializedName("data")
    @Expose
    private ContactSubResponse data;

    public ContactSubResponse getData() {
        return data;
    }

    public void setData(ContactSubResponse data) {
        this.data = data;
    }
}
