/*
 * A lecture schedule as read from JSON; Gson fills each field from the key of the same name, and
 * the accessors only read and write those fields.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A separate class from model.PresentAbsent.LectureSchedule, which keeps only courseId and
 * sessionId, so imports must name the right one.
 */
public class LectureSchedule {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    /**
     * Primitive int, so a missing lectureId reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    @SerializedName("lectureId")
    @Expose
    private int lectureId;
    @SerializedName("lecturerId")
    @Expose
    private String lecturerId;
    /**
     * Boxed Long, so it is null when the key is missing, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("lectureTime")
    @Expose
    private Long lectureTime;
    @SerializedName("semesterId")
    @Expose
    private String semesterId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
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

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public Long getLectureTime() {
        return lectureTime;
    }

    public void setLectureTime(Long lectureTime) {
        this.lectureTime = lectureTime;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

}
