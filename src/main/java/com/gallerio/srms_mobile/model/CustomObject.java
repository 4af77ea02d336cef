/*
 * Built with the three-argument constructor or the setters, then written to JSON by Gson. It has
 * no getters, so the values are read only through Gson's field access.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attendance mark sent to the server: who (studentId), which lecture, and whether it was attended.
 */
public class CustomObject {

    /**
     * Primitive fields: an unset lectureId is written as 0 and an unset attended as false, never
     * left out.
     */
    @SerializedName("lectureId")
    @Expose
    private int lectureId;
    @SerializedName("studentId")
    @Expose
    private String studentId;
    @SerializedName("attended")
    @Expose
    private boolean attended;

    public CustomObject() {
    }

    /**
     * studentId is stored as given and may be null.
     */
    public CustomObject(int lectureId, String studentId, boolean attended) {
        this.lectureId = lectureId;
        this.studentId = studentId;
        this.attended = attended;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setAttended(boolean attended) {
        this.attended = attended;
    }

}
