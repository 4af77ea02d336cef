/*
 * Gson model of a sub-program record: its id and name as strings, plus the department it belongs
 * to, built as a nested DepartmentResponse from the JSON department object.
 */
package com.gallerio.srms_mobile.model.TeacherAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgram {

    @SerializedName("subProgramId")
    @Expose
    private String subProgramId;
    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;
    @SerializedName("department")
    @Expose
    private DepartmentResponse department;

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

    public DepartmentResponse getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResponse department) {
        this.department = department;
    }

}
