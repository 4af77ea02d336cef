/*
 * Represents a sub-program decoded from JSON, with its id, its name and its owning department, the
 * last being a nested DepartmentResponse from this same package; the getters and setters pass each
 * field through unchanged.
 */
package com.gallerio.srms_mobile.model.PresentAbsent;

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
     * Nested object that stays null when the JSON has no "department" key, so anything read
     * through getDepartment() needs a null check first.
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
     *     The DepartmentResponse
     */
    public DepartmentResponse getDepartment() {
        return department;
    }

    /**
     *
     * @param department
     *     The DepartmentResponse
     */
    public void setDepartment(DepartmentResponse department) {
        this.department = department;
    }

}
