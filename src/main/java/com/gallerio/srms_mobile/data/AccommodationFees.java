/*
 * Holds one accommodation fee as six private fields, each set and read through its own setter and
 * getter, with no constructor arguments, validation or derived values.
 */
package com.gallerio.srms_mobile.data;

/**
 * Data Type for Accommodation fees response.
 * <p/>
 *
 */
public class AccommodationFees {

    private int id;
    private String paymentName;
    /**
     * A long with no range check: zero or a negative amount is stored and returned as given, and a
     * new instance starts at 0.
     */
    private long amount;
    private String paymentDesc;
    /**
     * paymentType and accommodationType are free text; nothing here limits them to a set of
     * values.
     */
    private String paymentType;
    private String accommodationType;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public void setPaymentDesc(String desc) {
        this.paymentDesc = desc;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setAccommodationType(String accommodationType) {
        this.accommodationType = accommodationType;
    }

    public String getAccommodationType() {
        return accommodationType;
    }
}
