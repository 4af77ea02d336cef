/*
 * Holds one upcoming lecture: a course id, a venue and a time stored as a long, each with an
 * accessor pair; lectureId is a public field with no accessor.
 */
package com.gallerio.srms_mobile.data;

public class UpcomingCourses {
    public String courseId;

    public int lectureId;

    public long lectureTime;

    public String venue ;


    public void setLectureTime(long lectureTime) {
        this.lectureTime = lectureTime;
    }

    public long   getLectureTime() {
        return lectureTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenue() {
        return venue;
    }

}
