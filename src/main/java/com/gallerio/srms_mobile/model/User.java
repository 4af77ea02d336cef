/*
 * Holds the signed-in user's id, type and full name as Gson reads them; each has a getter and a
 * setter.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user; userType "staff" is a lecturer.
 */
public class User {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userType")
    @Expose
    private String userType;
    /**
     * The JSON key is all lower case, fullname, so a key spelled fullName would leave this null.
     */
    @SerializedName("fullname")
    @Expose
    private String fullname;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
