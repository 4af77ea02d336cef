/*
 * Wrapper for a JSON object whose "courses" array Gson reads into a list of Course objects; the
 * list is null when the key is missing.
 */
package com.gallerio.srms_mobile.model;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Courses {

    @SerializedName("courses")
    @Expose
    private List<Course> courses;

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

}
