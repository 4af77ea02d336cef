/*
 * Holds one course entry as Gson decodes it from JSON: a group id and a group description as
 * strings, with the course details and the semester as nested objects. Each field is filled from
 * the JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields.
 */
package com.gallerio.srms_mobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course {
    @SerializedName("course")
    @Expose
    private CourseResponse course;
    @SerializedName("groupDescription")
    @Expose
    private String groupDescription;
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("semester")
    @Expose
    private Semester semester;

    /**
     * 
     * @return
     *     The groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 
     * @param groupId
     *     The groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 
     * @return
     *     The groupDescription
     */
    public String getGroupDescription() {
        return groupDescription;
    }

    /**
     * 
     * @param groupDescription
     *     The groupDescription
     */
    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * 
     * @return
     *     The semester
     */
    public Semester getSemester() {
        return semester;
    }

    /**
     * 
     * @param semester
     *     The semester
     */
    public void setSemester(Semester semester) {
        this.semester = semester;
    }

    /**
     * 
     * @return
     *     The course
     */
    public CourseResponse getCourse() {
        return course;
    }

    /**
     * 
     * @param course
     *     The course
     */
    public void setCourse(CourseResponse course) {
        this.course = course;
    }

}
