/*
 * Request body for a lecture schedule: callers fill it through the setters, and Gson writes each
 * field under its key. Every field is a reference type, so an unset field stays null, and by
 * default Gson leaves null fields out of the JSON it writes. ScheduleResponse extends this class,
 * so the same fields are read back from the reply.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Lecture schedule sent to create or update a schedule. lectureTime is in epoch milliseconds;
 * lectureId is left null on create.
 */
public class Schedule {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("lecturerId")
    @Expose
    private String lecturerId;
    /**
     * Boxed Long rather than long, so it is null until set.
     */
    @SerializedName("lectureTime")
    @Expose
    private Long lectureTime;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("semesterId")
    @Expose
    private String semesterId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    /**
     * Boxed Integer, unlike the int in LectureSchedule and ScheduleList, so it can be null and
     * then be left out of the JSON.
     */
    @SerializedName("lectureId")
    @Expose
    private Integer lectureId;

    /**
     * Lets Gson create an instance, and lets callers fill it through the setters.
     */
    public Schedule() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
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

    public Integer getLectureId() {
        return lectureId;
    }

    public void setLectureId(Integer lectureId) {
        this.lectureId = lectureId;
    }

}
