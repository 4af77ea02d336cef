/*
 * Describes a student decoded from JSON, with identity, admission details and name strings filled
 * by Gson through the keys in @SerializedName. The department and sub-program are nested objects
 * taken from this same package, and SubProgram in turn nests a DepartmentResponse, so one JSON
 * document fills a three-level tree. Every member after the fields is a getter or setter that
 * stores or returns its field as is, with no derivation between fields.
 */
package com.gallerio.srms_mobile.model.PresentAbsent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the Student in the model package, this one has otherNames but no phone, selection flag or
 * program string; the two classes are distinct and cannot be used in place of each other.
 */
public class Student {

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
     * Boxed Long so that an absent or null "dob" key decodes to null instead of zero; unboxing it
     * into a long without a null check throws NullPointerException.
     */
    @SerializedName("dob")
    @Expose
    private Long dob;
    /**
     * Also a boxed Long for the same reason; this class does not fix what unit the number is in.
     */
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
     * Department resolves to the class of that name in this PresentAbsent package, since no import
     * names another.
     */
    @SerializedName("department")
    @Expose
    private Department department;
    /**
     * Nested SubProgram from this package, which carries its own DepartmentResponse; that
     * department can differ from the one in the field above, because nothing ties the two
     * together.
     */
    @SerializedName("subProgram")
    @Expose
    private SubProgram subProgram;
    @SerializedName("levelOfAdmission")
    @Expose
    private String levelOfAdmission;
    @SerializedName("sessionOfAdmission")
    @Expose
    private String sessionOfAdmission;
    @SerializedName("modeOfEntry")
    @Expose
    private String modeOfEntry;
    /**
     * fullName and fullNameWithId are taken from the JSON as sent; they are not built from
     * firstName, lastName or otherNames, so changing those fields through the setters leaves these
     * two stale.
     */
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("fullNameWithId")
    @Expose
    private String fullNameWithId;
    @SerializedName("otherNames")
    @Expose
    private String otherNames;
    /**
     * Only stored as a string; nothing here loads or checks the address.
     */
    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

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
        // Accepts null, which clears the value, so later reads through getDob must handle it.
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
     * @return
     *     The picture url
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * 
     * @param fullNameWithId
     *     The fullNameWithId
     */
    public void setFullNameWithId(String fullNameWithId) {
        // Replaces only the combined label; the separate studentId field is not updated to match.
        this.fullNameWithId = fullNameWithId;
    }

    /**
     *
     * @param pictureUrl
     *   Picture url
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * 
     * @return
     *     The otherNames
     */
    public String getOtherNames() {
        return otherNames;
    }

    /**
     * 
     * @param otherNames
     *     The otherNames
     */
    public void setOtherNames(String otherNames) {
        this.otherNames = otherNames;
    }

}
