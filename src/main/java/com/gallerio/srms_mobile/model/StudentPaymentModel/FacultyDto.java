package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with the same keys as Faculty and FacultyResponse. JSON for any one of them reads
 * into the others, but the Java types cannot be converted without copying each field.
 */
public class FacultyDto {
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
    /**
     * The value is kept as raw text, and no set of allowed categories is checked here.
     */
    @SerializedName("facultyCategory")
    @Expose
    private String facultyCategory;

    /**
     * No args constructor for use in serialization
     * 
     */
    public FacultyDto() {
    }

    /**
     * 
     * @param facultyName
     * @param facultyId
     * @param dean
     * @param abbreviation
     * @param facultyCategory
     */
    public FacultyDto(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // Arguments bind by position in the order of the signature, not the order of the param
        // list above. All five are Strings, so any swap compiles and stores values under the wrong
        // keys.
        this.facultyId = facultyId;
        this.facultyName = facultyName;
        this.dean = dean;
        this.abbreviation = abbreviation;
        this.facultyCategory = facultyCategory;
    }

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
