package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has the same five keys and layout as FacultyDto. The two are separate types, so an object of one
 * cannot stand where the other is expected, and converting means copying each field.
 */
public class FacultyResponse {

    /**
     * A missing or JSON-null key leaves its field null. Gson omits null fields when serializing
     * unless serializeNulls is set.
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
     * @param facultyName
     * @param facultyId
     * @param dean
     * @param abbreviation
     * @param facultyCategory
     */
    public FacultyResponse(String facultyId, String facultyName, String dean, String abbreviation, String facultyCategory) {
        // These are five Strings bound by position. Swapping facultyId and facultyName, for
        // example, still compiles and serializes each value under the other's key.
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
