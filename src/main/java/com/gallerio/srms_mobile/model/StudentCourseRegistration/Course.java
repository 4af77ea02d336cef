package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The course of a configuration or of a registered course. units is a boxed Integer and reads as
 * null when its key is missing.
 */
public class Course {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("courseCode")
    @Expose
    private String courseCode;
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("courseCategory")
    @Expose
    private String courseCategory;

    /**
     * No args constructor for use in serialization
     *
     */
    public Course() {
    }

    public Course(String title, String courseCode, Integer units, String courseCategory) {
        super();
        this.title = title;
        this.courseCode = courseCode;
        this.units = units;
        this.courseCategory = courseCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public Integer getUnits() {
        return units;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

}
