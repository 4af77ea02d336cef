/*
 * Both fields are boxed and are set only through setters, so an item whose setter was never called
 * keeps null there. Gson writes them under itemId and amount.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selected optional fee in a payment request.
 */
public class OptionalItem {

    @SerializedName("itemId")
    @Expose
    private Integer itemId;
    @SerializedName("amount")
    @Expose
    private Long amount;

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

}
