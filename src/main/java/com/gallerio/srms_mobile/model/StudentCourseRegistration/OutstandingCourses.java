/*
 * Groups a student's outstanding work as Gson reads it from JSON: a list under carryOverCourses
 * and a single object under the key spelled courseArears, which must match the JSON exactly.
 * Either field stays null when its key is absent, so callers check before use.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutstandingCourses {

    @SerializedName("carryOverCourses")
    @Expose
    private List<CarryOverCourse> carryOverCourses = null;
    @SerializedName("courseArears")
    @Expose
    private CourseArears courseArears;

    /**
     * No args constructor for use in serialization
     *
     */
    public OutstandingCourses() {
    }

    public OutstandingCourses(List<CarryOverCourse> carryOverCourses, CourseArears courseArears) {
        super();
        this.carryOverCourses = carryOverCourses;
        this.courseArears = courseArears;
    }

    /**
     * Returns the stored list, not a copy.
     */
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

}
