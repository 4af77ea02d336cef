/*
 * Holds a staff member's full name and picture URL. Each is read by Gson from the key of the same
 * name, is null when that key is absent, and can be replaced through its setter.
 */
package com.gallerio.srms_mobile.model.TeacherAttendanceHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Staff {

    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

}
