/*
 * Holds only a staff member's full name, read by Gson from the fullName key, and null when that
 * key is absent.
 */
package com.gallerio.srms_mobile.model.StudentMarkTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Staff {

    @SerializedName("fullName")
    @Expose
    private String fullName;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
