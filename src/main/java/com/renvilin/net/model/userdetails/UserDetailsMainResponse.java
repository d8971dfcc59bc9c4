/*
 * Wraps a reply by binding its "data" key to a UserDetailsSubResponse; getData returns null when
 * the key is absent.
 */
package com.renvilin.net.model.userdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsMainResponse {

    @SerializedName("data")
    @Expose
    private UserDetailsSubResponse data;

    public UserDetailsSubResponse getData() {
        return data;
    }

    public void setData(UserDetailsSubResponse data) {
        this.data = data;
    }
}
