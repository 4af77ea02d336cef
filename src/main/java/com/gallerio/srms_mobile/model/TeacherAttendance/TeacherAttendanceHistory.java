/*
 * Holds a list of attendance records together with attendee and absentee counts, as Gson reads
 * them.
 */
package com.gallerio.srms_mobile.model.TeacherAttendance;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAttendanceHistory {

    @SerializedName("attendances")
    @Expose
    private List<Attendance> attendances;
    /**
     * Primitive ints taken as sent, not counted from attendances. A missing key leaves 0, and
     * replacing the list does not change them.
     */
    @SerializedName("attendeeCount")
    @Expose
    private int attendeeCount;
    @SerializedName("absenteeCount")
    @Expose
    private int absenteeCount;

    public List<Attendance> getAttendances() {
        return attendances;
    }

    public void setAttendances(List<Attendance> attendances) {
        this.attendances = attendances;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public int getAbsenteeCount() {
        return absenteeCount;
    }

    public void setAbsenteeCount(int absenteeCount) {
        this.absenteeCount = absenteeCount;
    }

}
