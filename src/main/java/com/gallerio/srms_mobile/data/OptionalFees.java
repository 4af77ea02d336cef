/*
 * Plain holder for one optional fee: id, name, description, amount and two separate type strings,
 * each set and read through its own accessor pair with no checks.
 */
package com.gallerio.srms_mobile.data;

public class OptionalFees {

    private int id;

    private String payment_name;

    /**
     * A whole-number long; no unit or range is enforced here.
     */
    private long amount ;

    private String payment_description;

    private String type;

    private String optional_type;

    public void setId(int id){
        this.id= id;
    }

    public int getId(){
        return id;
    }

    public void setPaymentName(String payment_name){
        this.payment_name = payment_name;
    }
    public String getPaymentName(){
        return payment_name;
    }

    public void setAmount(long amount){
        this.amount = amount;
    }
    public long getAmount(){
        return amount;
    }

    public void setPaymentDesc(String payment_description){
        this.payment_description = payment_description;
    }
    public String getPaymentDesc(){
        return payment_description;
    }
    public void setPaymentType(String type){
        this.type = type;
    }
    public String getPaymentType(){
        return type;
    }

    /**
     * Writes optional_type, which is distinct from the type field behind getPaymentType.
     */
    public void setOptionalType(String optional_payment_type){
        this.optional_type = optional_payment_type;
    }
    public String getOptionalType(){
        return optional_type;
    }
}
