/*
 * Holds the JSON "data" object as a LogoutSubResponse; a response without that key leaves the
 * field null.
 */
package com.renvilin.net.model.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutMainResponse {

    @SerializedName("data")
    @Expose
    private LogoutSubResponse data;

    public LogoutSubResponse getData() {
        return data;
    }

    public void setData(LogoutSubResponse data) {
        this.data = data;
    }
}
