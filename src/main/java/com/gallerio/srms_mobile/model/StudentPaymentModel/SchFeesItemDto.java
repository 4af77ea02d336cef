package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fee item of a compulsory bill or of a payment made.
 */
public class SchFeesItemDto {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
