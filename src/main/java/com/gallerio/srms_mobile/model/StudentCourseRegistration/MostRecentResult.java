/*
 * Holds one student's result record as Gson reads it from JSON: identity strings, the term it
 * belongs to, per-term and running totals, standing flags, and two lists of per-course results.
 * Gson creates the object through the no-args constructor and then sets the fields directly by
 * reflection, using the @SerializedName keys, so the getters and setters serve only the app's own
 * code. Every field is a reference type, so any key missing from the JSON leaves its field null,
 * and callers must check before unboxing or iterating.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MostRecentResult {

    @SerializedName("matricNo")
    @Expose
    private String matricNo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A plain String here, so the JSON value must be a string; an object under this key makes Gson
     * fail the whole parse rather than skip the field.
     */
    @SerializedName("semester")
    @Expose
    private String semester;
    @SerializedName("session")
    @Expose
    private String session;
    @SerializedName("level")
    @Expose
    private Level level;
    /**
     * The explicit null matches the default, and an absent or null JSON array leaves this null
     * rather than empty, so loops over getCumulativeCourseResults need a null check first.
     */
    @SerializedName("cumulativeCourseResults")
    @Expose
    private List<CumulativeCourseResult> cumulativeCourseResults = null;
    /**
     * Boxed Integer, so an absent value reads as null instead of 0, and unboxing it in arithmetic
     * throws NullPointerException.
     */
    @SerializedName("rcu")
    @Expose
    private Integer rcu;
    @SerializedName("cue")
    @Expose
    private Integer cue;
    @SerializedName("wgp")
    @Expose
    private Integer wgp;
    /**
     * Double, unlike the Integer totals around it, so fractional values survive parsing; a JSON
     * value with a fraction under one of the Integer fields makes Gson fail instead.
     */
    @SerializedName("gpa")
    @Expose
    private Double gpa;
    @SerializedName("trcu")
    @Expose
    private Integer trcu;
    @SerializedName("tcue")
    @Expose
    private Integer tcue;
    @SerializedName("twgp")
    @Expose
    private Integer twgp;
    @SerializedName("cgpa")
    @Expose
    private Double cgpa;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("classOfDegree")
    @Expose
    private String classOfDegree;
    @SerializedName("outstandingCourses")
    @Expose
    private OutstandingCourses outstandingCourses;
    /**
     * Boolean wrapper holding null, true or false; testing with Boolean.TRUE.equals(...) treats a
     * missing flag as false without risking a NullPointerException.
     */
    @SerializedName("repeating")
    @Expose
    private Boolean repeating;
    @SerializedName("withdrawn")
    @Expose
    private Boolean withdrawn;
    @SerializedName("courseResults")
    @Expose
    private List<CourseResult> courseResults = null;


    public MostRecentResult() {
    }

    /**
     * Assigns all twenty values by position, and several neighbours share a type (rcu, cue and wgp
     * are all Integer), so swapped arguments compile and go unnoticed.
     */
    public MostRecentResult(String matricNo, String name, String semester, String session, Level level, List<CumulativeCourseResult> cumulativeCourseResults, Integer rcu, Integer cue, Integer wgp, Double gpa, Integer trcu, Integer tcue, Integer twgp, Double cgpa, String remarks, String classOfDegree, OutstandingCourses outstandingCourses, Boolean repeating, Boolean withdrawn, List<CourseResult> courseResults) {
        super();
        this.matricNo = matricNo;
        this.name = name;
        this.semester = semester;
        this.session = session;
        this.level = level;
        this.cumulativeCourseResults = cumulativeCourseResults;
        this.rcu = rcu;
        this.cue = cue;
        this.wgp = wgp;
        this.gpa = gpa;
        this.trcu = trcu;
        this.tcue = tcue;
        this.twgp = twgp;
        this.cgpa = cgpa;
        this.remarks = remarks;
        this.classOfDegree = classOfDegree;
        this.outstandingCourses = outstandingCourses;
        this.repeating = repeating;
        this.withdrawn = withdrawn;
        this.courseResults = courseResults;
    }

    public String getMatricNo() {
        return matricNo;
    }

    public void setMatricNo(String matricNo) {
        this.matricNo = matricNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<CumulativeCourseResult> getCumulativeCourseResults() {
        return cumulativeCourseResults;
    }

    public void setCumulativeCourseResults(List<CumulativeCourseResult> cumulativeCourseResults) {
        this.cumulativeCourseResults = cumulativeCourseResults;
    }

    public Integer getRcu() {
        return rcu;
    }

    public void setRcu(Integer rcu) {
        this.rcu = rcu;
    }

    public Integer getCue() {
        return cue;
    }

    public void setCue(Integer cue) {
        this.cue = cue;
    }

    public Integer getWgp() {
        return wgp;
    }

    public void setWgp(Integer wgp) {
        this.wgp = wgp;
    }

    public Double getGpa() {
        return gpa;
    }

    public void setGpa(Double gpa) {
        this.gpa = gpa;
    }

    public Integer getTrcu() {
        return trcu;
    }

    public void setTrcu(Integer trcu) {
        this.trcu = trcu;
    }

    public Integer getTcue() {
        return tcue;
    }

    public void setTcue(Integer tcue) {
        this.tcue = tcue;
    }

    public Integer getTwgp() {
        return twgp;
    }

    public void setTwgp(Integer twgp) {
        this.twgp = twgp;
    }

    public Double getCgpa() {
        return cgpa;
    }

    public void setCgpa(Double cgpa) {
        this.cgpa = cgpa;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getClassOfDegree() {
        return classOfDegree;
    }

    public void setClassOfDegree(String classOfDegree) {
        this.classOfDegree = classOfDegree;
    }

    public OutstandingCourses getOutstandingCourses() {
        return outstandingCourses;
    }

    public void setOutstandingCourses(OutstandingCourses outstandingCourses) {
        this.outstandingCourses = outstandingCourses;
    }

    public Boolean getRepeating() {
        return repeating;
    }

    public void setRepeating(Boolean repeating) {
        this.repeating = repeating;
    }

    public Boolean getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(Boolean withdrawn) {
        this.withdrawn = withdrawn;
    }

    public List<CourseResult> getCourseResults() {
        return courseResults;
    }

    public void setCourseResults(List<CourseResult> courseResults) {
        this.courseResults = courseResults;
    }

}
