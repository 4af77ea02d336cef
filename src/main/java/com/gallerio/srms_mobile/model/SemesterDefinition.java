/*
 * Semester identifier that Gson reads from "id" as text, null when the key is missing.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SemesterDefinition {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
