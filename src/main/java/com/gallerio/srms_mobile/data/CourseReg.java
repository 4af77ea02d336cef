package com.gallerio.srms_mobile.data;

/**
 * One course to register, sent as JSON. The keys are the field names.
 */
public class CourseReg {

    private String studentId;
    private String semesterId;
    private String sessionId;
    private String courseId;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
