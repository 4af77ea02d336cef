/*
 * Carries one entry read by Gson: a LectureSchedule, a Staff object and the flags present and
 * editable, under JSON keys of the same names. The accessors only read or replace fields.
 */
package com.gallerio.srms_mobile.model.StudentMarkTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentMark {

    @SerializedName("lectureSchedule")
    @Expose
    private LectureSchedule lectureSchedule;
    @SerializedName("staff")
    @Expose
    private Staff staff;
    /**
     * This is a boxed Boolean, so it is null when the key is missing. Unboxing it into a boolean
     * then throws NullPointerException, while comparing it with Boolean.TRUE treats null as false.
     */
    @SerializedName("present")
    @Expose
    private Boolean present;
    /**
     * Follows the same null rule as present; no check in this class reads this flag.
     */
    @SerializedName("editable")
    @Expose
    private Boolean editable;

    /**
     * 
     * @return
     *     The lectureSchedule
     */
    public LectureSchedule getLectureSchedule() {
        return lectureSchedule;
    }

    /**
     * 
     * @param lectureSchedule
     *     The lectureSchedule
     */
    public void setLectureSchedule(LectureSchedule lectureSchedule) {
        this.lectureSchedule = lectureSchedule;
    }

    /**
     * 
     * @return
     *     The staff
     */
    public Staff getStaff() {
        return staff;
    }

    /**
     * 
     * @param staff
     *     The staff
     */
    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    /**
     * 
     * @return
     *     The present
     */
    public Boolean getPresent() {
        return present;
    }

    /**
     * 
     * @param present
     *     The present
     */
    public void setPresent(Boolean present) {
        this.present = present;
    }

    /**
     * 
     * @return
     *     The editable
     */
    public Boolean getEditable() {
        return editable;
    }

    /**
     * 
     * @param editable
     *     The editable
     */
    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

}
