/*
 * Carries an item id, amount and status that Gson writes into the request body. The three-argument
 * constructor sets all three, while the no-argument one leaves them null for setters or Gson to
 * fill.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The accommodation item of a payment request. type holds the local row's optional_type and is
 * transient, so it is never sent.
 */
public class AccommodationItems {

    @SerializedName("itemId")
    @Expose
    private Integer itemId;
    @SerializedName("amount")
    @Expose
    private Long amount;
    /**
     * Has no getter or setter, so it can only be set through the three-argument constructor or by
     * Gson.
     */
    @SerializedName("status")
    @Expose
    private String status;
    private transient String type;

    public AccommodationItems() {
    }

    public AccommodationItems(Integer itemId, Long amount, String status) {
        this.itemId = itemId;
        this.amount = amount;
        this.status = status;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
