package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a sub-program in course registration. It reads the same JSON keys as
 * SubProgramResponse, and the class chosen decides which nested types the department and
 * programType objects become.
 */
public class SubProgram {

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
     * This is typed DepartmentResponse, unlike the department field of Student, which is
     * Department.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponse department;
    @SerializedName("programType")
    @Expose
    private ProgramType programType;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SubProgram() {
    }

    /**
     * 
     * @param subProgramName
     * @param shortName
     * @param subProgramId
     * @param department
     * @param programType
     */
    public SubProgram(String subProgramId, String subProgramName, String shortName, DepartmentResponse department, ProgramType programType) {
        // Arguments bind by position. The first three are all Strings, so mixing up id, name and
        // shortName still compiles.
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
    public DepartmentResponse getDepartment() {
        // This returns the stored object itself, not a copy, so edits made through it change this
        // sub-program.
        return department;
    }

    /**
     * 
     * @param department
     *     The department
     */
    public void setDepartment(DepartmentResponse department) {
        this.department = department;
    }

    /**
     * 
     * @return
     *     The programType
     */
    public ProgramType getProgramType() {
        return programType;
    }

    /**
     * 
     * @param programType
     *     The programType
     */
    public void setProgramType(ProgramType programType) {
        this.programType = programType;
    }

}
