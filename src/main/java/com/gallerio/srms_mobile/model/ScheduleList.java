/*
 * Gson fills the fields from the keys of the same names. Comparable lets a list of these be sorted
 * by time with Collections.sort or List.sort.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Lecture as listed by the schedules routes. Natural order is by lectureTime, which must be
 * non-null to sort.
 */
public class ScheduleList implements Comparable<ScheduleList> {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("lectureId")
    @Expose
    private int lectureId;
    @SerializedName("semesterId")
    @Expose
    private String semesterId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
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

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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
    public int compareTo(ScheduleList other) {
        // Ascending order: a lectureTime of 1000 sorts before 2000 because Long.compareTo returns
        // a negative number. Equal times compare as 0, so a stable sort such as Collections.sort
        // keeps their input order.
        return lectureTime.compareTo(other.lectureTime);
    }

}
