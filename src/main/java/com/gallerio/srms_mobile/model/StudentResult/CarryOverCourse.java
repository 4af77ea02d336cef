/*
 * Moves a carry-over course between Android components as a Parcel. writeToParcel writes the
 * course code, session and semester in that order, and the Parcel constructor, which CREATOR
 * calls, reads them back in the same order.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carry-over course of a result. Read from JSON by Gson, and also filled from the resultarrears
 * table, where session and semester come from the stored row.
 */
public class CarryOverCourse implements Parcelable {
    @Expose
    @SerializedName("courseCode")
    private String courseCode;
    @Expose
    @SerializedName("session")
    private String session;
    @Expose
    @SerializedName("semester")
    private String semester;

    public CarryOverCourse() {
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    protected CarryOverCourse(Parcel in) {
        // These reads must follow the write order in writeToParcel; swapping two lines would, for
        // example, put the session into courseCode. readValue returns null where a null was
        // written, so null fields survive the round trip.
        courseCode = (String) in.readValue(String.class.getClassLoader());
        session = (String) in.readValue(String.class.getClassLoader());
        semester = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(courseCode);
        dest.writeValue(session);
        dest.writeValue(semester);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<CarryOverCourse> CREATOR = new Creator<CarryOverCourse>() {
        @Override
        public CarryOverCourse createFromParcel(Parcel in) {
            return new CarryOverCourse(in);
        }

        @Override
        public CarryOverCourse[] newArray(int size) {
            return new CarryOverCourse[size];
        }
    };

}
