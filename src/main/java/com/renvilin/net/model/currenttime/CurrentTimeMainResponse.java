/*
 * Holds the reply's "data" object as CurrentTimeData, which Gson fills, or null when the JSON
 * lacks that key.
 */
package com.renvilin.net.model.currenttime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentTimeMainResponse {

    @SerializedName("data")
    @Expose
    private CurrentTimeData data;

    public CurrentTimeData getData() {
        return data;
    }

    public void setData(CurrentTimeData data) {
        this.data = data;
    }

}
