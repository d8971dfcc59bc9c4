/*
 * Maps a reply's "data" object to a DeleteSubResponse, left null when the JSON has no such key.
 */
package com.renvilin.net.model.delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteMainResponse {

    @SerializedName("data")
    @Expose
    private DeleteSubResponse data;

    public DeleteSubResponse getData() {
        return data;
    }

    public void setData(DeleteSubResponse data) {
        this.data = data;
    }
}
