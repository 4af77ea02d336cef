/*
 * Records one student's attendance at one lecture: Gson reads it from the student,
 * lectureSchedule, present and editable keys, and the object also carries two flags of its own.
 */
package com.gallerio.srms_mobile.model.TeacherAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * present and editable are boxed and null when their key is absent. selected and enable are
 * list state kept by the app, not server data.
 */
public class Attendance {

    @SerializedName("student")
    @Expose
    private Student student;
    @SerializedName("lectureSchedule")
    @Expose
    private LectureSchedule lectureSchedule;
    /**
     * Boxed, so getPresent may return null. Testing that result in an if or unboxing it to boolean
     * throws a NullPointerException in that case.
     */
    @SerializedName("present")
    @Expose
    private Boolean present;
    @SerializedName("editable")
    @Expose
    private Boolean editable;
    /**
     * Primitive booleans, so they are false until setSelected or setEnable stores a value, unlike
     * the boxed fields above, which can be null.
     */
    private boolean selected;
    private boolean enable;

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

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

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
