/*
 * Carries the whole course-registration payload for one student as Gson maps it from JSON. It
 * holds scalar flags and unit limits, and nested objects for the student, semester and level of
 * registration, most recent result and registration access. It also holds four lists: course
 * configurations, session-registered courses, semester-registered courses and levels. Nothing here
 * validates or derives a value: each getter returns what was deserialized or last set, and lists
 * are handed out by reference. Gson fills an instance through the no-args constructor and
 * reflection, while the fourteen-argument constructor is for building one in code.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseRegistration {

    /**
     * These three flags are boxed Booleans, so an absent key leaves null, and unboxing null in a
     * condition throws NullPointerException. A check such as
     * Boolean.TRUE.equals(getClosedRegistration()) treats null as false.
     */
    @SerializedName("closedRegistration")
    @Expose
    private Boolean closedRegistration;
    @SerializedName("sessionRegMode")
    @Expose
    private Boolean sessionRegMode;
    @SerializedName("specialControlForSiwes")
    @Expose
    private Boolean specialControlForSiwes;
    /**
     * The null initializer stays in place when the key is missing from the JSON, so a response
     * without "courseConfigurations" yields null, not an empty list. The same holds for the three
     * lists below, so a loop over any of them needs a null check first.
     */
    @SerializedName("courseConfigurations")
    @Expose
    private List<CourseConfiguration> courseConfigurations = null;
    @SerializedName("sessionRegisteredCourses")
    @Expose
    private List<SessionRegisteredCourse> sessionRegisteredCourses = null;
    @SerializedName("semesterRegisteredCourses")
    @Expose
    private List<SemesterRegisteredCourse> semesterRegisteredCourses = null;
    @SerializedName("allLevels")
    @Expose
    private List<AllLevel> allLevels = null;
    @SerializedName("student")
    @Expose
    private Student student;
    @SerializedName("semesterOfRegistration")
    @Expose
    private SemesterOfRegistration semesterOfRegistration;
    @SerializedName("levelOfRegistration")
    @Expose
    private LevelOfRegistration levelOfRegistration;
    @SerializedName("mostRecentResult")
    @Expose
    private MostRecentResult mostRecentResult;

    /**
     * These accessors are placed before the registrationAccess field; declaration order has no
     * effect on how Gson maps the "registrationAccess" key.
     */
    public RegistrationAccess getRegistrationAccess() {
        return registrationAccess;
    }

    public void setRegistrationAccess(RegistrationAccess registrationAccess) {
        this.registrationAccess = registrationAccess;
    }

    @SerializedName("registrationAccess")
    @Expose
    private RegistrationAccess registrationAccess;
    /**
     * maxRegUnits and minRegUnits are stored as received, and nothing in this class compares them
     * with each other or with the totals below. For example, a payload with minRegUnits 30 and
     * maxRegUnits 24 is kept as is.
     */
    @SerializedName("maxRegUnits")
    @Expose
    private Integer maxRegUnits;
    @SerializedName("minRegUnits")
    @Expose
    private Integer minRegUnits;
    @SerializedName("registrationApproved")
    @Expose
    private Boolean registrationApproved;
    /**
     * Both totals are numbers read from the JSON, not sums over the course lists. Replacing a list
     * through its setter leaves these totals unchanged, so they stop matching the lists unless
     * they are set as well.
     */
    @SerializedName("totalSessionRegisteredUnits")
    @Expose
    private Integer totalSessionRegisteredUnits;
    @SerializedName("totalSemesterRegisteredUnits")
    @Expose
    private Integer totalSemesterRegisteredUnits;


    /**
     * No args constructor for use in serialization
     * 
     */
    public CourseRegistration() {
    }

    /**
     * 
     * @param registrationApproved
     * @param sessionRegisteredCourses
     * @param maxRegUnits
     * @param minRegUnits
     * @param semesterOfRegistration
     * @param mostRecentResult
     * @param levelOfRegistration
     * @param semesterRegisteredCourses
     * @param courseConfigurations
     * @param allLevels
     * @param student
     * @param registrationAccess
     * @param totalSessionRegisteredUnits
     * @param totalSemesterRegisteredUnits
     */
    public CourseRegistration(Student student, SemesterOfRegistration semesterOfRegistration, LevelOfRegistration levelOfRegistration, MostRecentResult mostRecentResult, List<CourseConfiguration> courseConfigurations, List<SessionRegisteredCourse> sessionRegisteredCourses, List<SemesterRegisteredCourse> semesterRegisteredCourses, RegistrationAccess registrationAccess, List<AllLevel> allLevels, Integer maxRegUnits, Integer minRegUnits, Boolean registrationApproved, Integer totalSessionRegisteredUnits, Integer totalSemesterRegisteredUnits) {
        // closedRegistration, sessionRegMode and specialControlForSiwes are not parameters, so an
        // instance built here keeps them null until their setters run. The lists are stored by
        // reference, so later changes to the caller's list show through the getters.
        super();
        this.student = student;
        this.semesterOfRegistration = semesterOfRegistration;
        this.levelOfRegistration = levelOfRegistration;
        this.mostRecentResult = mostRecentResult;
        this.courseConfigurations = courseConfigurations;
        this.sessionRegisteredCourses = sessionRegisteredCourses;
        this.semesterRegisteredCourses = semesterRegisteredCourses;
        this.registrationAccess = registrationAccess;
        this.allLevels = allLevels;
        this.maxRegUnits = maxRegUnits;
        this.minRegUnits = minRegUnits;
        this.registrationApproved = registrationApproved;
        this.totalSessionRegisteredUnits = totalSessionRegisteredUnits;
        this.totalSemesterRegisteredUnits = totalSemesterRegisteredUnits;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public SemesterOfRegistration getSemesterOfRegistration() {
        return semesterOfRegistration;
    }

    public void setSemesterOfRegistration(SemesterOfRegistration semesterOfRegistration) {
        this.semesterOfRegistration = semesterOfRegistration;
    }

    public LevelOfRegistration getLevelOfRegistration() {
        return levelOfRegistration;
    }

    public void setLevelOfRegistration(LevelOfRegistration levelOfRegistration) {
        this.levelOfRegistration = levelOfRegistration;
    }

    public MostRecentResult getMostRecentResult() {
        return mostRecentResult;
    }

    public void setMostRecentResult(MostRecentResult mostRecentResult) {
        this.mostRecentResult = mostRecentResult;
    }

    /**
     * Returns the internal list itself, not a copy, so adding or removing elements through it
     * changes this object's state. The result is null when the key was absent.
     */
    public List<CourseConfiguration> getCourseConfigurations() {
        return courseConfigurations;
    }

    public void setCourseConfigurations(List<CourseConfiguration> courseConfigurations) {
        this.courseConfigurations = courseConfigurations;
    }

    public List<SessionRegisteredCourse> getSessionRegisteredCourses() {
        return sessionRegisteredCourses;
    }

    public void setSessionRegisteredCourses(List<SessionRegisteredCourse> sessionRegisteredCourses) {
        this.sessionRegisteredCourses = sessionRegisteredCourses;
    }

    public List<SemesterRegisteredCourse> getSemesterRegisteredCourses() {
        return semesterRegisteredCourses;
    }

    public void setSemesterRegisteredCourses(List<SemesterRegisteredCourse> semesterRegisteredCourses) {
        this.semesterRegisteredCourses = semesterRegisteredCourses;
    }


    public List<AllLevel> getAllLevels() {
        return allLevels;
    }

    public void setAllLevels(List<AllLevel> allLevels) {
        this.allLevels = allLevels;
    }

    public Integer getMaxRegUnits() {
        return maxRegUnits;
    }

    public void setMaxRegUnits(Integer maxRegUnits) {
        this.maxRegUnits = maxRegUnits;
    }

    public Integer getMinRegUnits() {
        return minRegUnits;
    }

    public void setMinRegUnits(Integer minRegUnits) {
        this.minRegUnits = minRegUnits;
    }

    public Boolean getRegistrationApproved() {
        return registrationApproved;
    }

    public void setRegistrationApproved(Boolean registrationApproved) {
        this.registrationApproved = registrationApproved;
    }

    /**
     * Apart from Gson, these setters are the only way in this class to give values to the flags
     * the constructor does not take.
     */
    public Boolean getClosedRegistration() {
        return closedRegistration;
    }

    public void setClosedRegistration(Boolean closedRegistration) {
        this.closedRegistration = closedRegistration;
    }

    public Boolean getSessionRegMode() {
        return sessionRegMode;
    }

    public void setSessionRegMode(Boolean sessionRegMode) {
        this.sessionRegMode = sessionRegMode;
    }

    public Boolean getSpecialControlForSiwes() {
        return specialControlForSiwes;
    }

    public void setSpecialControlForSiwes(Boolean specialControlForSiwes) {
        this.specialControlForSiwes = specialControlForSiwes;
    }

    public Integer getTotalSessionRegisteredUnits() {
        return totalSessionRegisteredUnits;
    }

    public void setTotalSessionRegisteredUnits(Integer totalSessionRegisteredUnits) {
        this.totalSessionRegisteredUnits = totalSessionRegisteredUnits;
    }

    public Integer getTotalSemesterRegisteredUnits() {
        return totalSemesterRegisteredUnits;
    }

    public void setTotalSemesterRegisteredUnits(Integer totalSemesterRegisteredUnits) {
        this.totalSemesterRegisteredUnits = totalSemesterRegisteredUnits;
    }

}
