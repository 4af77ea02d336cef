/*
 * Holds one sub-program record that Gson reads from or writes to JSON under the keys subProgramId,
 * subProgramName, shortName, department and programType. It uses the same JSON keys as the
 * SubProgram class in this package, but nests DepartmentResponseOne and ProgramTypeResponse
 * instead of DepartmentResponse and ProgramType. Values therefore cannot be assigned between the
 * two classes without copying field by field. The accessors only read or replace a field; nothing
 * is checked or derived.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgramResponse {

    @SerializedName("subProgramId")
    @Expose
    private String subProgramId;
    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    /**
     * Stays null when the JSON has no department key or sends null, so callers reaching into it
     * must check first.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponseOne department;
    @SerializedName("programType")
    @Expose
    private ProgramTypeResponse programType;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SubProgramResponse() {
    }

    /**
     * 
     * @param subProgramName
     * @param shortName
     * @param subProgramId
     * @param department
     * @param programType
     */
    public SubProgramResponse(String subProgramId, String subProgramName, String shortName, DepartmentResponseOne department, ProgramTypeResponse programType) {
        // Stores each argument as given, null included, with no validation.
        this.subProgramId = subProgramId;
        this.subProgramName = subProgramName;
        this.shortName = shortName;
        this.department = department;
        this.programType = programType;
    }

    /**
     * 
     * @return
     *     The subProgramId
     */
    public String getSubProgramId() {
        return subProgramId;
    }

    /**
     * 
     * @param subProgramId
     *     The subProgramId
     */
    public void setSubProgramId(String subProgramId) {
        this.subProgramId = subProgramId;
    }

    /**
     * 
     * @return
     *     The subProgramName
     */
    public String getSubProgramName() {
        return subProgramName;
    }

    /**
     * 
     * @param subProgramName
     *     The subProgramName
     */
    public void setSubProgramName(String subProgramName) {
        this.subProgramName = subProgramName;
    }

    /**
     * 
     * @return
     *     The shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *     The shortName
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 
     * @return
     *     The department
     */
    public DepartmentResponseOne getDepartment() {
        return department;
    }

    /**
     * 
     * @param department
     *     The department
     */
    public void setDepartment(DepartmentResponseOne department) {
        this.department = department;
    }

    /**
     * 
     * @return
     *     The programType
     */
    public ProgramTypeResponse getProgramType() {
        return programType;
    }

    /**
     * 
     * @param programType
     *     The programType
     */
    public void setProgramType(ProgramTypeResponse programType) {
        this.programType = programType;
    }

}
