/*
 * Holds one course configuration entry as Gson maps it from JSON. Each private field is bound to
 * the key named in its @SerializedName. Nested objects such as the sub-program, level, semester,
 * classification and course become instances of their own model classes. Gson builds an instance
 * through the no-args constructor and writes the fields by reflection, so the setters are not on
 * that path. The twelve-argument constructor is for building an entry in code.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseConfiguration {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("subProgram")
    @Expose
    private SubProgramResponse subProgram;
    @SerializedName("courseAlias")
    @Expose
    private String courseAlias;
    /**
     * Boxed Integer rather than int, so a missing or null "units" key leaves null here. Code that
     * unboxes it, for example by adding it to an int total, then throws NullPointerException.
     */
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("level")
    @Expose
    private LevelResponse level;
    @SerializedName("semester")
    @Expose
    private Semester semester;
    @SerializedName("courseClassification")
    @Expose
    private CourseClassification courseClassification;
    @SerializedName("courseAliasDescription")
    @Expose
    private String courseAliasDescription;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * compute and coOnly are boxed Booleans with three states: true, false, or null when the key
     * is absent. Writing if (getCompute()) on a null value throws NullPointerException.
     */
    @SerializedName("compute")
    @Expose
    private Boolean compute;
    @SerializedName("coOnly")
    @Expose
    private Boolean coOnly;

    /**
     * These accessors sit above the course field they use, which Java allows; Gson maps the
     * "course" key by name, not by where the field is declared.
     */
    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    @SerializedName("course")
    @Expose
    private Course course;


    /**
     * No args constructor for use in serialization
     * 
     */
    public CourseConfiguration() {
    }

    /**
     * 
     * @param courseId
     * @param courseClassification
     * @param coOnly
     * @param courseAlias
     * @param courseAliasDescription
     * @param units
     * @param level
     * @param subProgram
     * @param semester
     * @param sessionId
     * @param compute
     * @param course
     */
    public CourseConfiguration(String courseId, SubProgramResponse subProgram, String courseAlias, Integer units, LevelResponse level, Semester semester, CourseClassification courseClassification, String courseAliasDescription, String sessionId, Boolean compute, Boolean coOnly, Course course) {
        // Arguments are positional and several share a type. courseAlias, courseAliasDescription
        // and sessionId are Strings, and compute and coOnly are adjacent Booleans, so swapping two
        // of them still compiles but stores each value under the other key.
        super();
        this.courseId = courseId;
        this.subProgram = subProgram;
        this.courseAlias = courseAlias;
        this.units = units;
        this.level = level;
        this.semester = semester;
        this.courseClassification = courseClassification;
        this.courseAliasDescription = courseAliasDescription;
        this.sessionId = sessionId;
        this.compute = compute;
        this.coOnly = coOnly;
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public SubProgramResponse getSubProgram() {
        return subProgram;
    }

    public void setSubProgram(SubProgramResponse subProgram) {
        this.subProgram = subProgram;
    }

    public String getCourseAlias() {
        return courseAlias;
    }

    public void setCourseAlias(String courseAlias) {
        this.courseAlias = courseAlias;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    public LevelResponse getLevel() {
        return level;
    }

    public void setLevel(LevelResponse level) {
        this.level = level;
    }

    public Semester getSemester() {
        return semester;
    }

    public void setSemester(Semester semester) {
        this.semester = semester;
    }

    public CourseClassification getCourseClassification() {
        return courseClassification;
    }

    public void setCourseClassification(CourseClassification courseClassification) {
        this.courseClassification = courseClassification;
    }

    public String getCourseAliasDescription() {
        return courseAliasDescription;
    }

    public void setCourseAliasDescription(String courseAliasDescription) {
        this.courseAliasDescription = courseAliasDescription;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored reference unchanged, including null; Boolean.TRUE.equals(getCompute())
     * treats null as false without unboxing.
     */
    public Boolean getCompute() {
        return compute;
    }

    public void setCompute(Boolean compute) {
        this.compute = compute;
    }

    public Boolean getCoOnly() {
        return coOnly;
    }

    public void setCoOnly(Boolean coOnly) {
        this.coOnly = coOnly;
    }

}
