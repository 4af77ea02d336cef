/*
 * Reduced lecture schedule with only courseId and sessionId; Gson drops every other key, such as
 * lectureTime or venue.
 */
package com.gallerio.srms_mobile.model.PresentAbsent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureSchedule {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
