/*
 * Holds the sub-program part of a student history response, which Gson maps from the keys
 * subProgramId, subProgramName and department. Unlike the course registration SubProgram, it has
 * no shortName or programType. Gson by default skips JSON keys that have no matching field, so
 * such keys are dropped here.
 */
package com.gallerio.srms_mobile.model.StudentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgram {

    @SerializedName("subProgramId")
    @Expose
    private String subProgramId;
    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;
    /**
     * Refers to DepartmentResponse in this package and is null when the key is absent.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponse department;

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
     *     The department
     */
    public DepartmentResponse getDepartment() {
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

}
