package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The student of a payment record, also sent on its own to update the email address.
 */
public class Studentr {

    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("subProgram")
    @Expose
    private SubProgram subProgram;

    /**
     * No args constructor for use in serialization
     *
     */
    public Studentr() {
    }

    public Studentr(String studentId, String emailAddress) {
        this.studentId = studentId;
        this.emailAddress = emailAddress;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public SubProgram getSubProgram() {
        return subProgram;
    }

}
