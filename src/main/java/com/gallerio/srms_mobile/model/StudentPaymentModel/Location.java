package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a payment request: the address of the payment page.
 */
public class Location {

    @SerializedName("location")
    @Expose
    private String location;

    public String getLocation() {
        return location;
    }

}
