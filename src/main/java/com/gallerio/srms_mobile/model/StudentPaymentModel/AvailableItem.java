package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One accommodation item on offer. amount is a boxed Long and reads as null when its key is
 * missing.
 */
public class AvailableItem {

    @SerializedName("schoolFeesItem")
    @Expose
    private SchoolFeesItem schoolFeesItem;
    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("type")
    @Expose
    private String type;

    public SchoolFeesItem getSchoolFeesItem() {
        return schoolFeesItem;
    }

    public Long getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

}
