/*
 * Pairs one lecture schedule with whether the student was present at it, as Gson reads them from
 * the lectureSchedule and present keys. Each getter returns the field as stored, and each setter
 * replaces it.
 */
package com.gallerio.srms_mobile.model.StudentHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * present is boxed and null when its key is absent.
 */
public class AttendanceHistory {

    @SerializedName("lectureSchedule")
    @Expose
    private LectureSchedule lectureSchedule;
    @SerializedName("present")
    @Expose
    private Boolean present;

    public LectureSchedule getLectureSchedule() {
        return lectureSchedule;
    }

    public void setLectureSchedule(LectureSchedule lectureSchedule) {
        this.lectureSchedule = lectureSchedule;
    }

    public Boolean getPresent() {
        return present;
    }

    public void setPresent(Boolean present) {
        this.present = present;
    }

}
