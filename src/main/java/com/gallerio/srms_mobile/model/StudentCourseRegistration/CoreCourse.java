package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An outstanding course of the most recent result. units is a boxed Integer and reads as null
 * when its key is missing.
 */
public class CoreCourse {

    @SerializedName("courseCode")
    @Expose
    private String courseCode;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("units")
    @Expose
    private Integer units;

    /**
     * No args constructor for use in serialization
     *
     */
    public CoreCourse() {
    }

    public CoreCourse(String courseCode, String title, Integer units) {
        super();
        this.courseCode = courseCode;
        this.title = title;
        this.units = units;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUnits() {
        return units;
    }

}
