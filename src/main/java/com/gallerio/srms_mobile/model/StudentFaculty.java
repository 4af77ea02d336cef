package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Has the same JSON keys and field types as Faculty and FacultyResponse. One payload reads alike
 * into all three only while these match.
 */
public class StudentFaculty {

    /**
     * These fields lack Expose, so a Gson set to require it skips them all and the getters return
     * null.
     */
    @SerializedName("abbreviation")
    private String abbreviation;

    @SerializedName("dean")
    private String dean;

    @SerializedName("facultyCategory")
    private String facultyCategory;

    /**
     * facultyId is a String, so a number in the JSON, e.g. 7, is kept as "7".
     */
    @SerializedName("facultyId")
    private String facultyId;

    @SerializedName("facultyName")
    private String facultyName;


    /**
     * @return The facultyId
     */
    public String getFacultyId() {
        return facultyId;
    }

    /**
     * @param facultyId The facultyId
     */
    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    /**
     * @return The facultyName
     */
    public String getFacultyName() {
        return facultyName;
    }

    /**
     * @param facultyName The facultyName
     */
    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    /**
     * @return The dean
     */
    public String getDean() {
        return dean;
    }

    /**
     * @param dean The dean
     */
    public void setDean(String dean) {
        this.dean = dean;
    }

    /**
     * @return The abbreviation
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * @param abbreviation The abbreviation
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }


    /**
     * @return The facultyCategory
     */
    public String getFacultyCategory() {
        return facultyCategory;
    }

    /**
     * @param facultyCategory The facultyCategory
     */
    public void setFacultyCategory(String facultyCategory) {
        this.facultyCategory = facultyCategory;
    }

}
