/*
 * Holds a semester's id and description from JSON. Both stay as Gson filled them, because there
 * are no setters.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SemesterDefinition {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

}
