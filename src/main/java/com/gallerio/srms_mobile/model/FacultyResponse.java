/*
 * Carries one faculty record decoded from JSON: five string fields, each bound to the JSON key in
 * its @SerializedName, with plain getters and setters. It uses the same five keys as Faculty and
 * StudentFaculty, so one JSON object can be decoded into any of the three.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers start from the implicit no-argument one, with
 * every field null until it is set or decoded.
 */
public class FacultyResponse {

    @SerializedName("abbreviation")
    private String abbreviation;

    @SerializedName("dean")
    private String dean;

    @SerializedName("facultyCategory")
    private String facultyCategory;

    /**
     * Kept as a String with no parsing or checks here; a missing "facultyId" key leaves it null
     * rather than empty.
     */
    @SerializedName("facultyId")
    private String facultyId;

    @SerializedName("facultyName")
    private String facultyName;

    /**
     * 
     * @return
     *     The facultyId
     */
    public String getFacultyId() {
        return facultyId;
    }

    /**
     * 
     * @param facultyId
     *     The facultyId
     */
    public void setFacultyId(String facultyId) {
        this.facultyId = facultyId;
    }

    /**
     * 
     * @return
     *     The facultyName
     */
    public String getFacultyName() {
        return facultyName;
    }

    /**
     * 
     * @param facultyName
     *     The facultyName
     */
    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    /**
     * 
     * @return
     *     The dean
     */
    public String getDean() {
        return dean;
    }

    /**
     * 
     * @param dean
     *     The dean
     */
    public void setDean(String dean) {
        this.dean = dean;
    }

    /**
     * 
     * @return
     *     The abbreviation
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * 
     * @param abbreviation
     *     The abbreviation
     */
    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * 
     * @return
     *     The facultyCategory
     */
    public String getFacultyCategory() {
        return facultyCategory;
    }

    /**
     * 
     * @param facultyCategory
     *     The facultyCategory
     */
    public void setFacultyCategory(String facultyCategory) {
        this.facultyCategory = facultyCategory;
    }

}
