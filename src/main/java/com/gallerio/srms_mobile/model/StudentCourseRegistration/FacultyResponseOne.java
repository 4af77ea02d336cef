/*
 * Another faculty record with the same five JSON keys and String fields as Faculty and
 * FacultyResponse. Gson fills it through the no-args constructor, and absent keys stay null.
 * Although the fields match, the types are not interchangeable, so passing one where another is
 * expected requires copying field by field.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacultyResponseOne {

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
    public FacultyResponseOne() {
    }

    /**
     *
     * @param dean
     * @param facultyId
     * @param abbreviation
     * @param facultyCategory
     * @param facultyName
     */
    public FacultyResponseOne(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // Positional String arguments cannot be checked by type, so the order must follow the
        // signature, not the Javadoc list above. A call with name and id swapped stores each under
        // the other key.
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
