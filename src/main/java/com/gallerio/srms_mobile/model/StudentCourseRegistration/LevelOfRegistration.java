package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The level the student registers at, 1 to 7. order is a boxed Integer, so a missing key makes
 * unboxing it throw NullPointerException.
 */
public class LevelOfRegistration {

    @SerializedName("order")
    @Expose
    private Integer order;

    /**
     * No args constructor for use in serialization
     *
     */
    public LevelOfRegistration() {
    }

    public LevelOfRegistration(Integer order) {
        super();
        this.order = order;
    }

    public Integer getOrder() {
        return order;
    }

}
