/*
 * Models one course a student has registered for in a semester, with the same twelve JSON keys as
 * SessionRegisteredCourse plus two fields that exist only on the Java side. Gson fills the
 * annotated fields after the no-args constructor runs, and the app then sets courseTitle and
 * courseLevel itself through their setters, since neither constructor assigns them. Every field
 * may be null until it is parsed or set.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SemesterRegisteredCourse {
    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("subProgram")
    @Expose
    private SubProgram subProgram;
    @SerializedName("courseAlias")
    @Expose
    private String courseAlias;
    /**
     * Integer units is null when absent, so summing units across a list must skip or default
     * nulls, or the unboxing throws.
     */
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("level")
    @Expose
    private Level level;
    /**
     * Here semester is an object type, unlike the String semester in MostRecentResult, so the JSON
     * must supply an object under this key.
     */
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
    @SerializedName("compute")
    @Expose
    private Boolean compute;
    /**
     * Wrapper Boolean; reading it with Boolean.TRUE.equals makes a missing coOnly or compute key
     * count as false instead of throwing on unboxing.
     */
    @SerializedName("coOnly")
    @Expose
    private Boolean coOnly;
    @SerializedName("course")
    @Expose
    private Course course;
    //only local use
    private String courseTitle;
    private String courseLevel;


    /**
     * No args constructor for use in serialization
     *
     */
    public SemesterRegisteredCourse() {
    }

    /**
     * Sets the twelve JSON-backed fields by position and leaves courseTitle and courseLevel null,
     * so their setters must be called afterwards if a screen needs them.
     */
    public SemesterRegisteredCourse(String courseId, SubProgram subProgram, String courseAlias, Integer units, Level level, Semester semester, CourseClassification courseClassification, String courseAliasDescription, String sessionId, Boolean compute, Boolean coOnly, Course course) {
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

    public SubProgram getSubProgram() {
        return subProgram;
    }

    public void setSubProgram(SubProgram subProgram) {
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

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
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

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    /**
     * Returns null unless setCourseTitle was called, because no constructor fills it, and under
     * expose-only Gson settings no parse does either.
     */
    public String getCourseTitle() {
        return courseTitle;
    }
    public void setCourseTitle(String courseTitle){
        this.courseTitle=courseTitle;
    }
    public String getCourseLevel() {
        return courseLevel;
    }
    public void setCourseLevel(String courseLevel){
        this.courseLevel=courseLevel;
    }
}
