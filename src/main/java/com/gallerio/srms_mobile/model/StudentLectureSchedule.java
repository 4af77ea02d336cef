/*
 * Holds one lecture from a student's schedule as Gson reads it, and orders lectures by lecture
 * time through compareTo so that a list of them can be sorted directly.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Natural order is by lectureTime, which must be non-null to sort.
 */
public class StudentLectureSchedule implements Comparable<StudentLectureSchedule> {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    /**
     * A primitive int, so a missing lectureId key leaves it at 0; there is no setter.
     */
    @SerializedName("lectureId")
    @Expose
    private int lectureId;
    @SerializedName("lectureTime")
    @Expose
    private Long lectureTime;
    @SerializedName("venue")
    @Expose
    private String venue;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getLectureId() {
        return lectureId;
    }

    public Long getLectureTime() {
        return lectureTime;
    }

    public void setLectureTime(Long lectureTime) {
        this.lectureTime = lectureTime;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    @Override
    public int compareTo(StudentLectureSchedule other) {
        // Delegates to Long.compareTo, which gives ascending time order: times 3000 and 1000
        // compare as 1, so 1000 sorts first.
        return lectureTime.compareTo(other.lectureTime);
    }

}
