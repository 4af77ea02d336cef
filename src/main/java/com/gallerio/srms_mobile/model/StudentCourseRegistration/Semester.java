/*
 * Semester of the course-registration models, holding only its description. Gson builds it with
 * the no-argument constructor and fills description, which is left null if the key is missing.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Semester {

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * No args constructor for use in serialization
     *
     */
    public Semester() {
    }

    /**
     * Stores the description as given, null included.
     */
    public Semester(String description) {
        super();
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
