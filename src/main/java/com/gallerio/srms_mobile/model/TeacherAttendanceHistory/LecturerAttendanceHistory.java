/*
 * Gson model that pairs one lecture schedule with one staff member and carries two flags for that
 * pairing: presence, and whether the record may be edited.
 */
package com.gallerio.srms_mobile.model.TeacherAttendanceHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LecturerAttendanceHistory {

    @SerializedName("lectureSchedule")
    @Expose
    private LectureSchedule lectureSchedule;
    @SerializedName("staff")
    @Expose
    private Staff staff;
    @SerializedName("present")
    @Expose
    private Boolean present;
    @SerializedName("editable")
    @Expose
    private Boolean editable;

    public LectureSchedule getLectureSchedule() {
        return lectureSchedule;
    }

    public void setLectureSchedule(LectureSchedule lectureSchedule) {
        this.lectureSchedule = lectureSchedule;
    }

    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public Boolean getPresent() {
        return present;
    }

    public void setPresent(Boolean present) {
        this.present = present;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

}
