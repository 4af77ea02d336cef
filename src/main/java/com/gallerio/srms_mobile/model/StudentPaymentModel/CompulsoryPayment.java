package com.gallerio.srms_mobile.model.StudentPaymentModel;

/**
 * One row of the compulsorypayment table. The amount is kept as the stored text.
 */
public class CompulsoryPayment {

    private int itemId;
    private String amount;
    private String name;
    private String description;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
