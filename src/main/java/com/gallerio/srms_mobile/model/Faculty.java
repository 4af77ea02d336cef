package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Maps the same five JSON keys as FacultyResponse and StudentFaculty, so one payload can be read
 * into any of them.
 */
public class Faculty {

    /**
     * These fields have no Expose. A Gson built with excludeFieldsWithoutExposeAnnotation skips
     * them, and every getter then returns null.
     */
    @SerializedName("abbreviation")
    private String abbreviation;

    @SerializedName("dean")
    private String dean;

    @SerializedName("facultyCategory")
    private String facultyCategory;

    /**
     * Any key the payload lacks stays null, since no defaults are set.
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
