/*
 * A student's course as read from JSON: courseId, title and units, without the courseCode that
 * CourseResponse also carries.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentCourse {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Integer, so it is null when absent, and unboxing it then throws NullPointerException.
     */
    @SerializedName("units")
    @Expose
    private Integer units;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

}
