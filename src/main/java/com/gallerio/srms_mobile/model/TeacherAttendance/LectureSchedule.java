/*
 * Keeps only the session id of a lecture schedule; Gson drops every other key in the JSON object
 * because no field matches it.
 */
package com.gallerio.srms_mobile.model.TeacherAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureSchedule {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
