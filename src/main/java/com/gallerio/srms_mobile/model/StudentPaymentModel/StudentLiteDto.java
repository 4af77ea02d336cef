/*
 * Carries a compact student record decoded by Gson: each field takes the value of the JSON key
 * given in its @SerializedName, and @Expose keeps the field included when Gson is built to skip
 * unannotated fields. The object holds data only; getters return the stored reference and setters
 * overwrite it with no checks. Department and sub-program come as nested DepartmentResponseTwo and
 * SubProgramResponse objects, and those types decide which of their own keys are read.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentLiteDto {

    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("otherNames")
    @Expose
    private String otherNames;
    /**
     * dob and dateCreated are boxed Longs left null when their keys are missing, so callers must
     * check before unboxing to long.
     */
    @SerializedName("dob")
    @Expose
    private Long dob;
    @SerializedName("dateCreated")
    @Expose
    private Long dateCreated;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("sex")
    @Expose
    private String sex;
    /**
     * Nested object decoded with its own field mapping; it is null when the key is absent or holds
     * JSON null.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponseTwo department;
    /**
     * Uses SubProgramResponse, whose department field is of type DepartmentResponseThree. This
     * record can therefore reach two differently typed department objects: this one and the one
     * inside subProgram.
     */
    @SerializedName("subProgram")
    @Expose
    private SubProgramResponse subProgram;
    @SerializedName("levelOfAdmission")
    @Expose
    private String levelOfAdmission;
    @SerializedName("sessionOfAdmission")
    @Expose
    private String sessionOfAdmission;
    @SerializedName("modeOfEntry")
    @Expose
    private String modeOfEntry;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    /**
     * fullNameWithId and fullName are read as sent and are not built from lastName, firstName or
     * otherNames. Setting the name parts leaves these two unchanged, so an edit must update them
     * too to keep them consistent.
     */
    @SerializedName("fullNameWithId")
    @Expose
    private String fullNameWithId;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getOtherNames() {
        return otherNames;
    }

    public void setOtherNames(String otherNames) {
        this.otherNames = otherNames;
    }

    public Long getDob() {
        return dob;
    }

    public void setDob(Long dob) {
        this.dob = dob;
    }

    public Long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the same nested instance held here, not a copy, so changes made through it affect
     * this record.
     */
    public DepartmentResponseTwo getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResponseTwo department) {
        this.department = department;
    }

    public SubProgramResponse getSubProgram() {
        return subProgram;
    }

    public void setSubProgram(SubProgramResponse subProgram) {
        this.subProgram = subProgram;
    }

    public String getLevelOfAdmission() {
        return levelOfAdmission;
    }

    public void setLevelOfAdmission(String levelOfAdmission) {
        this.levelOfAdmission = levelOfAdmission;
    }

    public String getSessionOfAdmission() {
        return sessionOfAdmission;
    }

    public void setSessionOfAdmission(String sessionOfAdmission) {
        this.sessionOfAdmission = sessionOfAdmission;
    }

    public String getModeOfEntry() {
        return modeOfEntry;
    }

    public void setModeOfEntry(String modeOfEntry) {
        this.modeOfEntry = modeOfEntry;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFullNameWithId() {
        return fullNameWithId;
    }

    public void setFullNameWithId(String fullNameWithId) {
        this.fullNameWithId = fullNameWithId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
