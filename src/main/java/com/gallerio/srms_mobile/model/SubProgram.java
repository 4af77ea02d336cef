/*
 * Holds the name of a student's sub-program, read by Gson from the subProgramName key and
 * replaceable through its setter.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubProgram {

    @SerializedName("subProgramName")
    @Expose
    private String subProgramName;

    public String getSubProgramName() {
        return subProgramName;
    }

    public void setSubProgramName(String subProgramName) {
        this.subProgramName = subProgramName;
    }

}
