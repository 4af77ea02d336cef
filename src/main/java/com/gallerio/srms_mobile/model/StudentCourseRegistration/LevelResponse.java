package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The level of a course configuration, for example order 1 with description "PART I".
 */
public class LevelResponse {

    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * No args constructor for use in serialization
     *
     */
    public LevelResponse() {
    }

    public LevelResponse(Integer order, String description) {
        super();
        this.order = order;
        this.description = description;
    }

    public Integer getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

}
