/*
 * Has the same six fields and types as ScheduleList, but no Gson annotations and no Comparable, so
 * a list of these has no natural order to sort by.
 */
package com.gallerio.srms_mobile.model;

/**
 * Holder for one lecture shown in a schedule list; filled from ScheduleList, not read from JSON.
 */
public class ScheduleListResponse {

    private String courseId;
    /**
     * Primitive int, so an unset lectureId is 0.
     */
    private int lectureId;
    private String semesterId;
    private String sessionId;
    /**
     * Boxed Long, null until setLectureTime is called.
     */
    private Long lectureTime;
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

}
