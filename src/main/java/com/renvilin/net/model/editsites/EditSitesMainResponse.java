/*
 * Wraps a response by reading its "data" key into an EditSitesSubResponse, which is null when that
 * key is missing.
 */
package com.renvilin.net.model.editsites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditSitesMainResponse {

    @SerializedName("data")
    @Expose
    private EditSitesSubResponse data;

    public EditSitesSubResponse getData() {
        return data;
    }

    public void setData(EditSitesSubResponse data) {
        this.data = data;
    }
}
