/*
 * Holds one faculty record as Gson maps it from JSON. Its five String fields are the id, name,
 * dean, abbreviation and category, each bound to the key in its @SerializedName and read and
 * written through plain accessors. A key absent from the JSON leaves the matching field null.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Faculty {

    /**
     * A key string that does not exactly match the JSON leaves its field null, and no error is
     * raised.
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
    public Faculty() {
    }

    /**
     * 
     * @param dean
     * @param facultyId
     * @param abbreviation
     * @param facultyCategory
     * @param facultyName
     */
    public Faculty(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // All five parameters are Strings, so the compiler cannot catch a wrong order. A call such
        // as Faculty(id, dean, name, ...) stores the dean under facultyName without any error.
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
