/*
 * Sign-in request body; Gson writes username and password under keys of the same names.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sign-in request.
 */
public class Authentication {
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Lets Gson create an instance before it sets the fields.
     */
    public Authentication() {
    }

    /**
     * Both values are stored as given, without checks for null or empty text.
     */
    public Authentication(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
