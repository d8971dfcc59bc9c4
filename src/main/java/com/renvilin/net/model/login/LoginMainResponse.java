/*
 * Unwraps a reply by mapping its "data" key to a LoginSubResponse, which stays null when the key
 * is absent.
 */
package com.renvilin.net.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginMainResponse {

    @SerializedName("data")
    @Expose
    private LoginSubResponse data;

    public LoginSubResponse getData() {
        return data;
    }

    public void setData(LoginSubResponse data) {
        this.data = data;
    }
}
