package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school of the directory: its logo, the address of its own server and its client record.
 */
public class School {
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("productUrl")
    @Expose
    private String productUrl;
    @SerializedName("client")
    @Expose
    private Client client;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
