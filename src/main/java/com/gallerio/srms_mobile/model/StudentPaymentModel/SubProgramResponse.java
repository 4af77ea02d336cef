/*
 * Holds a sub-program record as Gson decodes it: id, name, short name and a nested department,
 * each read from the JSON key in its @SerializedName. Its setters overwrite values without checks.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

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
     * Typed DepartmentResponseThree; the nested object is null when the key is missing, so callers
     * must check it before reading department fields.
     */
    @SerializedName("department")
    @Expose
    private DepartmentResponseThree department;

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

    public DepartmentResponseThree getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentResponseThree department) {
        this.department = department;
    }

}
