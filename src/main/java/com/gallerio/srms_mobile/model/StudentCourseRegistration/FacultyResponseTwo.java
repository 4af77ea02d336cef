/*
 * A further faculty record with the same five JSON keys and String fields as the other faculty
 * classes, filled by Gson through the no-args constructor. A missing key leaves its field null,
 * and getters return stored values unchanged. As a distinct type, it cannot stand in for the
 * others without copying each field.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacultyResponseTwo {

    /**
     * The key strings are matched exactly when Gson reads JSON; a mismatched key leaves the field
     * null and raises no error.
     */
    @SerializedName("facultyId")
    @Expose
    private String facultyId;
    @SerializedName("facultyName")
    @Expose
    private String facultyName;
    @SerializedName("dean")
    @Expose
    private String dean;
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;
    @SerializedName("facultyCategory")
    @Expose
    private String facultyCategory;


    /**
     * No args constructor for use in serialization
     */
    public FacultyResponseTwo() {
    }

    /**
     *
     * @param dean
     * @param facultyId
     * @param abbreviation
     * @param facultyCategory
     * @param facultyName
     */
    public FacultyResponseTwo(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // Every parameter is a String, so a misordered call compiles. Following the Javadoc order
        // instead of the signature would, for example, put the dean into facultyId.
        super();
        this.facultyId = facultyId;
        this.facultyName = facultyName;
        this.dean = dean;
        this.abbreviation = abbreviation;
        this.facultyCategory = facultyCategory;
    }

    public String getFacultyId() {
        return facultyId;
    }

    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public String getDean() {
        return dean;
    }

    public void setDean(String dean) {
        this.dean = dean;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getFacultyCategory() {
        return facultyCategory;
    }

    public void setFacultyCategory(String facultyCategory) {
        this.facultyCategory = facultyCategory;
    }

}
