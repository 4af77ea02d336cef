package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Core courses still owed. The list is null when its key is missing.
 */
public class CourseArears {

    @SerializedName("coreCourses")
    @Expose
    private List<CoreCourse> coreCourses = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public CourseArears() {
    }

    public CourseArears(List<CoreCourse> coreCourses) {
        super();
        this.coreCourses = coreCourses;
    }

    public List<CoreCourse> getCoreCourses() {
        return coreCourses;
    }

}
