package com.gallerio.srms_mobile.model.StudentMarkTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureSchedule {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("lectureTime")
    @Expose
    private Long lectureTime;
    @SerializedName("semesterId")
    @Expose
    private String semesterId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("venue")
    @Expose
    private String venue;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

}
