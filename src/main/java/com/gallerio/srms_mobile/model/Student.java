/*
 * Describes a student decoded by Gson, where the fields that carry @SerializedName take their JSON
 * keys. It also holds two extra values: a selection flag that starts false, and a plain program
 * string. The program string is separate from the nested sub-program object. Getters and setters
 * pass each field through unchanged.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * This is a different class from PresentAbsent.Student: it adds phone, the flag and the program
 * string, and it lacks otherNames.
 */
public class Student {

    @SerializedName("studentId")
    private String studentId;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("dob")
    private Long dob;

    @SerializedName("dateCreated")
    private Long dateCreated;


    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("sex")
    private String sex;

    /**
     * Department and SubProgram have no import, so they resolve to this model package's classes,
     * not the PresentAbsent ones.
     */
    @SerializedName("department")
    private Department department;

    @SerializedName("subProgram")
    private SubProgram subProgram;

    @SerializedName("levelOfAdmission")
    private String levelOfAdmission;

    @SerializedName("phone")
    private String phone;

    @SerializedName("sessionOfAdmission")
    private String sessionOfAdmission;

    @SerializedName("modeOfEntry")
    private String modeOfEntry;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("fullNameWithId")
    private String fullNameWithId;

    @SerializedName("fullName")
    private String fullName;

    private boolean isSelected;

    /**
     * A default Gson also maps this field by its own name, "program"; it is a String kept apart
     * from the subProgram object and is written only through setSSubProgram.
     */
    private String program;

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

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    /**
     * @return The subProgram
     */
    public SubProgram getSubProgram() {
        return subProgram;
    }

    public void setSubProgram(SubProgram subProgram) {
        this.subProgram = subProgram;
    }

    public String getLevelOfAdmission() {
        return levelOfAdmission;
    }

    public void setLevelOfAdmission(String levelOfAdmission) {
        this.levelOfAdmission = levelOfAdmission;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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


    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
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

    /**
     * Returns false until setSelected(true) is called or the decoded JSON supplies the key.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Despite its parameter name, this writes the program string field and leaves the subProgram
     * object untouched, so getSubProgram and getSSubProgram return unrelated values.
     */
    public void setSSubProgram(String subProgram) {
        this.program = subProgram;
    }

    public String getSSubProgram() {
        return this.program;
    }
}
