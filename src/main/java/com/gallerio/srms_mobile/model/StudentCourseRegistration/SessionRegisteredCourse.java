/*
 * Models a course registered for a whole session, read by Gson from the same twelve JSON keys used
 * by SemesterRegisteredCourse but without that class's two local-only fields. It only stores
 * values: Gson writes the fields after the no-args constructor runs, and the getters and setters
 * expose them to app code. Any key missing from the JSON leaves its field null.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionRegisteredCourse {

    /**
     * Nothing shared links these annotations to the identical ones in SemesterRegisteredCourse, so
     * changing a key here affects only this class.
     */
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
     * Integer units is null when the key is absent, so totals built from these objects must check
     * for null before unboxing.
     */
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("level")
    @Expose
    private Level level;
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
     * compute and coOnly are wrapper Booleans with three states, and Boolean.TRUE.equals(...)
     * treats a missing value as false.
     */
    @SerializedName("compute")
    @Expose
    private Boolean compute;
    @SerializedName("coOnly")
    @Expose
    private Boolean coOnly;
    /**
     * Gson parses this nested object from the JSON under course, and it is null if that key is
     * absent.
     */
    @SerializedName("course")
    @Expose
    private Course course;

    /**
     * No args constructor for use in serialization
     *
     */
    public SessionRegisteredCourse() {
    }

    /**
     * Assigns all twelve fields by position; courseId, courseAlias, courseAliasDescription and
     * sessionId are all String, so mixing them up compiles without warning.
     */
    public SessionRegisteredCourse(String courseId, SubProgram subProgram, String courseAlias, Integer units, Level level, Semester semester, CourseClassification courseClassification, String courseAliasDescription, String sessionId, Boolean compute, Boolean coOnly, Course course) {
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

    /**
     * Returns the stored Course reference itself, so changes made to it are seen by this object.
     */
    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

}
