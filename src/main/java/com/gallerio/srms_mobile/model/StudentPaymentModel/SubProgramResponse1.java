/*
 * Holds a sub-program with its department and program type, built either by Gson from the JSON
 * keys in @SerializedName or through the five-argument constructor. Unlike SubProgramResponse, it
 * adds programType and types department as DepartmentResponse.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgramResponse1 {

    @SerializedName("subProgramId")
    @Expose
    private String subProgramId;

    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;

    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("department")
    @Expose
    private DepartmentResponse department;

    @SerializedName("programType")
    @Expose
    private ProgramTypeResponse programType;


    /**
     * Stores the five arguments as given. The first three are all Strings, so passing
     * subProgramName and shortName in the wrong order compiles and stores swapped values.
     */
    public SubProgramResponse1(String subProgramId, String subProgramName, String shortName, DepartmentResponse department, ProgramTypeResponse programType) {
        this.subProgramId = subProgramId;
        this.subProgramName = subProgramName;
        this.shortName = shortName;
        this.department = department;
        this.programType = programType;
    }


    /**
     * Lets Gson create an empty instance and then set fields from the JSON. Any key absent from
     * the input leaves its field null.
     */
    public SubProgramResponse1() {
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

    public DepartmentResponse getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResponse department) {
        this.department = department;
    }

    public ProgramTypeResponse getProgramType() {
        return programType;
    }

    public void setProgramType(ProgramTypeResponse programType) {
        this.programType = programType;
    }

}
