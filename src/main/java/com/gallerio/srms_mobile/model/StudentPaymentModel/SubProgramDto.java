/*
 * Describes a sub-program in full detail, adding award, entry minimums, duration, program type,
 * abbreviation and mode to the id and names kept by the lighter sub-program classes. Objects come
 * either from Gson decoding JSON by the keys in @SerializedName or from the all-fields
 * constructor. Nothing is validated or derived on either path.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgramDto {

    @SerializedName("subProgramId")
    @Expose
    private String subProgramId;
    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("degreeOfAward")
    @Expose
    private String degreeOfAward;
    /**
     * minTcueUme, minTcueDe and durationProgram are boxed Integers that stay null when their keys
     * are absent. Unboxing them into int without a check throws NullPointerException.
     */
    @SerializedName("minTcueUme")
    @Expose
    private Integer minTcueUme;
    @SerializedName("minTcueDe")
    @Expose
    private Integer minTcueDe;
    @SerializedName("durationProgram")
    @Expose
    private Integer durationProgram;
    @SerializedName("department")
    @Expose
    private DepartmentDto department;
    @SerializedName("programType")
    @Expose
    private ProgramTypeResponse programType;
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;
    @SerializedName("programMode")
    @Expose
    private String programMode;


    /**
     * Assigns its eleven arguments to the fields in order with no checks. Several neighbours share
     * a type: four Strings at the start and three Integers in a row. Swapping, say, minTcueUme and
     * minTcueDe at a call site compiles and silently stores wrong values. Adding a field means
     * changing this signature and each call site.
     */
    public SubProgramDto(String subProgramId, String subProgramName, String shortName, String degreeOfAward, Integer minTcueUme, Integer minTcueDe, Integer durationProgram, DepartmentDto department, ProgramTypeResponse programType, String abbreviation, String programMode) {
        this.subProgramId = subProgramId;
        this.subProgramName = subProgramName;
        this.shortName = shortName;
        this.degreeOfAward = degreeOfAward;
        this.minTcueUme = minTcueUme;
        this.minTcueDe = minTcueDe;
        this.durationProgram = durationProgram;
        this.department = department;
        this.programType = programType;
        this.abbreviation = abbreviation;
        this.programMode = programMode;
    }


    /**
     * Gson uses this no-argument constructor when decoding, so fields start null and are then
     * filled from whichever keys the JSON carries. Without it, Gson would fall back to creating
     * the object without running any constructor.
     */
    public SubProgramDto() {
    }


    public String getSubProgramId() {
        return subProgramId;
    }

    public void setSubProgramId(String subProgramId) {
        this.subProgramId = subProgramId;
    }

    public String getSubProgramName() {
        return subProgramName;
    }

    public void setSubProgramName(String subProgramName) {
        this.subProgramName = subProgramName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDegreeOfAward() {
        return degreeOfAward;
    }

    public void setDegreeOfAward(String degreeOfAward) {
        this.degreeOfAward = degreeOfAward;
    }

    public Integer getMinTcueUme() {
        return minTcueUme;
    }

    public void setMinTcueUme(Integer minTcueUme) {
        this.minTcueUme = minTcueUme;
    }

    public Integer getMinTcueDe() {
        return minTcueDe;
    }

    public void setMinTcueDe(Integer minTcueDe) {
        this.minTcueDe = minTcueDe;
    }

    public Integer getDurationProgram() {
        return durationProgram;
    }

    public void setDurationProgram(Integer durationProgram) {
        this.durationProgram = durationProgram;
    }

    public DepartmentDto getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentDto department) {
        this.department = department;
    }

    public ProgramTypeResponse getProgramType() {
        return programType;
    }

    public void setProgramType(ProgramTypeResponse programType) {
        this.programType = programType;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getProgramMode() {
        return programMode;
    }

    public void setProgramMode(String programMode) {
        this.programMode = programMode;
    }

}
