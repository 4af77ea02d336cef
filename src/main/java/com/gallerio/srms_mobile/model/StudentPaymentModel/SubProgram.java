/*
 * Holds a sub-program record decoded by Gson: id, name, short name and a nested
 * DepartmentResponseOne, each taken from the JSON key in its @SerializedName. It stores values
 * only, with no checks in the setters.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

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
     * The department is typed DepartmentResponseOne here, while SubProgramResponse reads the same
     * key into DepartmentResponseThree, so the two classes are not interchangeable.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponseOne department;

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

    public DepartmentResponseOne getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResponseOne department) {
        this.department = department;
    }

}
