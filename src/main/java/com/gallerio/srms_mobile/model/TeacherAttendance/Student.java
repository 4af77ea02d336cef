/*
 * Describes a student as listed in attendance records: id, full name, picture URL and sub-program.
 * Each is read by Gson from the key of the same name and can be replaced through a setter.
 */
package com.gallerio.srms_mobile.model.TeacherAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student {

    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    /**
     * Null when the subProgram key is absent, so callers that read its name need a null check
     * first.
     */
    @SerializedName("subProgram")
    @Expose
    private SubProgram subProgram;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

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

    public SubProgram getSubProgram() {
        return subProgram;
    }

    public void setSubProgram(SubProgram subProgram) {
        this.subProgram = subProgram;
    }

}
