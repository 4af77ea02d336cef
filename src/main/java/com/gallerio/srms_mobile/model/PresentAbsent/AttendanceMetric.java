/*
 * Attendance record in which Gson reads the nested "lectureSchedule" and "student" objects into
 * types of this package; each is left null when its key is missing.
 */
package com.gallerio.srms_mobile.model.PresentAbsent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceMetric {

    /**
     * This is the package's own two-field LectureSchedule, not the one in model.
     */
    @SerializedName("lectureSchedule")
    @Expose
    private LectureSchedule lectureSchedule;
    @SerializedName("student")
    @Expose
    private Student student;

    public LectureSchedule getLectureSchedule() {
        return lectureSchedule;
    }

    public void setLectureSchedule(LectureSchedule lectureSchedule) {
        this.lectureSchedule = lectureSchedule;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

}
