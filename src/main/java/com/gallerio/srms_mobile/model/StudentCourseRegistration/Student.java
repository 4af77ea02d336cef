package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a student in course registration. Each JSON key is bound through its
 * SerializedName, so a Java field can be renamed freely, but changing the quoted key breaks the
 * mapping. JSON keys with no matching field are ignored.
 */
public class Student {

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case any new field needs it as well, or it is
     * silently skipped when reading and writing.
     */
    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * This is a boxed Long, so a missing or null JSON value leaves it null, and unboxing it to
     * long throws NullPointerException. The JSON value must be a whole number, because a fraction
     * fails the parse.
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
     * This nested object is typed Department, while SubProgram in this package types its own
     * department as DepartmentResponse, so the two are read by different classes.
     */
    @SerializedName("department")
    @Expose
    private Department department;
    @SerializedName("subProgram")
    @Expose
    private SubProgram subProgram;
    @SerializedName("levelOfAdmission")
    @Expose
    private String levelOfAdmission;
    @SerializedName("phone")
    @Expose
    private String phone;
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
     * The value is kept as delivered. Nothing in this class builds it from firstName, lastName or
     * studentId, so setting those parts leaves it unchanged.
     */
    @SerializedName("fullNameWithId")
    @Expose
    private String fullNameWithId;
    @SerializedName("fullName")
    @Expose
    private String fullName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Student() {
    }

    /**
     * 
     * @param dateCreated
     * @param subProgram
     * @param phone
     * @param createdBy
     * @param emailAddress
     * @param dob
     * @param department
     * @param fullName
     * @param levelOfAdmission
     * @param modeOfEntry
     * @param fullNameWithId
     * @param studentId
     * @param lastName
     * @param sex
     * @param sessionOfAdmission
     * @param firstName
     */
    public Student(String studentId, String lastName, String firstName, Long dob, Long dateCreated, String createdBy, String sex, Department department, SubProgram subProgram, String levelOfAdmission, String phone, String sessionOfAdmission, String modeOfEntry, String emailAddress, String fullNameWithId, String fullName) {
        // Arguments bind by position, in the order of the signature rather than the order of the
        // param list above. Many neighbouring parameters are Strings, so swapping two of them
        // still compiles and silently stores the wrong values.
        this.studentId = studentId;
        this.lastName = lastName;
        this.firstName = firstName;
        this.dob = dob;
        this.dateCreated = dateCreated;
        this.createdBy = createdBy;
        this.sex = sex;
        this.department = department;
        this.subProgram = subProgram;
        this.levelOfAdmission = levelOfAdmission;
        this.phone = phone;
        this.sessionOfAdmission = sessionOfAdmission;
        this.modeOfEntry = modeOfEntry;
        this.emailAddress = emailAddress;
        this.fullNameWithId = fullNameWithId;
        this.fullName = fullName;
    }

    /**
     * 
     * @return
     *     The studentId
     */
    public String getStudentId() {
        return studentId;
    }

    /**
     * 
     * @param studentId
     *     The studentId
     */
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * 
     * @return
     *     The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * 
     * @param lastName
     *     The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * 
     * @return
     *     The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * 
     * @param firstName
     *     The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * 
     * @return
     *     The dob
     */
    public Long getDob() {
        return dob;
    }

    /**
     * 
     * @param dob
     *     The dob
     */
    public void setDob(Long dob) {
        // Passing null clears the value. Gson leaves null fields out of its output unless it is
        // built with serializeNulls.
        this.dob = dob;
    }

    /**
     * 
     * @return
     *     The dateCreated
     */
    public Long getDateCreated() {
        return dateCreated;
    }

    /**
     * 
     * @param dateCreated
     *     The dateCreated
     */
    public void setDateCreated(Long dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * 
     * @return
     *     The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * 
     * @param createdBy
     *     The createdBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * 
     * @return
     *     The sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * 
     * @param sex
     *     The sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 
     * @return
     *     The department
     */
    public Department getDepartment() {
        // This returns the stored object itself, so changes made through it show up in this
        // student.
        return department;
    }

    /**
     * 
     * @param department
     *     The department
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    /**
     * 
     * @return
     *     The subProgram
     */
    public SubProgram getSubProgram() {
        return subProgram;
    }

    /**
     * 
     * @param subProgram
     *     The subProgram
     */
    public void setSubProgram(SubProgram subProgram) {
        this.subProgram = subProgram;
    }

    /**
     * 
     * @return
     *     The levelOfAdmission
     */
    public String getLevelOfAdmission() {
        return levelOfAdmission;
    }

    /**
     * 
     * @param levelOfAdmission
     *     The levelOfAdmission
     */
    public void setLevelOfAdmission(String levelOfAdmission) {
        this.levelOfAdmission = levelOfAdmission;
    }

    /**
     * 
     * @return
     *     The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 
     * @param phone
     *     The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 
     * @return
     *     The sessionOfAdmission
     */
    public String getSessionOfAdmission() {
        return sessionOfAdmission;
    }

    /**
     * 
     * @param sessionOfAdmission
     *     The sessionOfAdmission
     */
    public void setSessionOfAdmission(String sessionOfAdmission) {
        this.sessionOfAdmission = sessionOfAdmission;
    }

    /**
     * 
     * @return
     *     The modeOfEntry
     */
    public String getModeOfEntry() {
        return modeOfEntry;
    }

    /**
     * 
     * @param modeOfEntry
     *     The modeOfEntry
     */
    public void setModeOfEntry(String modeOfEntry) {
        this.modeOfEntry = modeOfEntry;
    }

    /**
     * 
     * @return
     *     The emailAddress
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * 
     * @param emailAddress
     *     The emailAddress
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * 
     * @return
     *     The fullNameWithId
     */
    public String getFullNameWithId() {
        return fullNameWithId;
    }

    /**
     * 
     * @param fullNameWithId
     *     The fullNameWithId
     */
    public void setFullNameWithId(String fullNameWithId) {
        this.fullNameWithId = fullNameWithId;
    }

    /**
     * 
     * @return
     *     The fullName
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * 
     * @param fullName
     *     The fullName
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
