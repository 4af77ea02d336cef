/*
 * Holds a faculty record under the same five JSON keys as Faculty, so Gson reads the same object
 * shape into either class. Each String field is stored as given and returned unchanged, and a
 * missing key leaves null. The classes are separate types, so moving data between them means
 * copying each field.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacultyResponse {

    /**
     * Matching on these keys is exact and case-sensitive; a mismatch only leaves the field null,
     * without an exception.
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
     * 
     */
    public FacultyResponse() {
    }

    /**
     * 
     * @param dean
     * @param facultyId
     * @param abbreviation
     * @param facultyCategory
     * @param facultyName
     */
    public FacultyResponse(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // Five String parameters in a row, so passing them in the wrong order compiles. Swapping
        // dean and abbreviation, for example, stores each under the other key.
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
