/*
 * Holds one course entry of a cumulative result. It has exactly the same JSON keys and field types
 * as CourseResult, so Gson can read the same object shape into either class. The two are still
 * distinct types: an instance of one cannot be passed where the other is expected without copying
 * field by field. Every value is stored and returned unchanged, with no derived fields.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CumulativeCourseResult {

    @SerializedName("courseId")
    @Expose
    private String courseId;
    @SerializedName("courseCode")
    @Expose
    private String courseCode;
    @SerializedName("courseTitle")
    @Expose
    private String courseTitle;
    @SerializedName("units")
    @Expose
    private Integer units;
    @SerializedName("grade")
    @Expose
    private String grade;
    /**
     * ca, ca2, exam and total are separate boxed Integers, and total is not rebuilt from the
     * others. After setExam(40), getTotal() still returns the earlier number. Each field is null
     * when its key is missing from the JSON.
     */
    @SerializedName("ca")
    @Expose
    private Integer ca;
    @SerializedName("ca2")
    @Expose
    private Integer ca2;
    @SerializedName("exam")
    @Expose
    private Integer exam;
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("gp")
    @Expose
    private Integer gp;
    /**
     * Boxed Boolean that is null when "carryOver" is absent, so unboxing it in an if statement
     * throws NullPointerException.
     */
    @SerializedName("carryOver")
    @Expose
    private Boolean carryOver;


    /**
     * No args constructor for use in serialization
     *
     */
    public CumulativeCourseResult() {
    }

    /**
     *
     * @param courseCode
     * @param carryOver
     * @param courseId
     * @param courseTitle
     * @param units
     * @param grade
     * @param ca
     * @param ca2
     * @param exam
     * @param total
     * @param gp
     */
    public CumulativeCourseResult(String courseId, String courseCode, String courseTitle, Integer units, String grade, Integer ca, Integer ca2, Integer exam, Integer total, Integer gp, Boolean carryOver) {
        // This follows the signature, not the Javadoc order. ca, ca2, exam, total and gp are
        // consecutive Integers, so a misordered call still compiles and puts values under the
        // wrong keys.
        super();
        this.courseId = courseId;
        this.courseCode = courseCode;
        this.courseTitle = courseTitle;
        this.units = units;
        this.grade = grade;
        this.ca = ca;
        this.ca2 = ca2;
        this.exam = exam;
        this.total = total;
        this.gp = gp;
        this.carryOver = carryOver;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Integer getCa() {
        return ca;
    }

    public void setCa(Integer ca) {
        this.ca = ca;
    }

    public Integer getCa2() {
        return ca2;
    }

    public void setCa2(Integer ca2) {
        this.ca2 = ca2;
    }

    public Integer getExam() {
        return exam;
    }

    public void setExam(Integer exam) {
        this.exam = exam;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getGp() {
        return gp;
    }

    public void setGp(Integer gp) {
        this.gp = gp;
    }

    public Boolean getCarryOver() {
        return carryOver;
    }

    public void setCarryOver(Boolean carryOver) {
        this.carryOver = carryOver;
    }

}
