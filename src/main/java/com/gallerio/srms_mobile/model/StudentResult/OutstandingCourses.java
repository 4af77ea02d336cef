/*
 * Holds outstanding courses, a list of carry-over entries plus one arrears object. Gson fills it
 * from JSON through the serialized names, and Android passes it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * list first and arrears second, or unparcelling reads the wrong data.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OutstandingCourses implements Parcelable {
    @SerializedName("carryOverCourses")
    @Expose
    private List<CarryOverCourse> carryOverCourses = null;
    @SerializedName("courseArears")
    @Expose
    private CourseArears courseArears;

    public OutstandingCourses() {
    }

    public OutstandingCourses(List<CarryOverCourse> carryOverCourses, CourseArears courseArears) {
        this.carryOverCourses = carryOverCourses;
        this.courseArears = courseArears;
    }

    protected OutstandingCourses(Parcel in) {
        // readList fills an existing list, so it must not be null
        carryOverCourses = new ArrayList<CarryOverCourse>();
        in.readList(carryOverCourses, CarryOverCourse.class.getClassLoader());
        // readValue returns null when writeValue stored null, so a missing arrears object survives
        // the round trip as null.
        courseArears = (CourseArears) in.readValue(CourseArears.class.getClassLoader());
    }

    public static final Parcelable.Creator<OutstandingCourses> CREATOR = new Parcelable.Creator<OutstandingCourses>() {
        @Override
        public OutstandingCourses createFromParcel(Parcel in) {
            return new OutstandingCourses(in);
        }

        @Override
        public OutstandingCourses[] newArray(int size) {
            return new OutstandingCourses[size];
        }
    };

    public List<CarryOverCourse> getCarryOverCourses() {
        return carryOverCourses;
    }

    public void setCarryOverCourses(List<CarryOverCourse> carryOverCourses) {
        this.carryOverCourses = carryOverCourses;
    }

    public CourseArears getCourseArears() {
        return courseArears;
    }

    public void setCourseArears(CourseArears courseArears) {
        this.courseArears = courseArears;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(carryOverCourses);
        // writeValue records a type tag before the object, and readValue in the Parcel constructor
        // uses that tag to choose how to rebuild it.
        dest.writeValue(courseArears);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
