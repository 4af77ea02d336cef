/*
 * Holds one course's result row as Gson maps it from JSON, with each field under the key in its
 * @SerializedName. The fields are the course id, code and title, units, a grade string, the score
 * parts ca, ca2 and exam, their total, gp and a carry-over flag. Values are only stored and
 * returned; no method computes one field from another.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseResult {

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
     * ca, ca2, exam and total are independent boxed Integers, and total is never recomputed. If a
     * caller changes ca to 10 through setCa, total keeps its earlier value. Any of these fields is
     * null when its key is missing.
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
     * Boxed Boolean: it is null when the key is absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("carryOver")
    @Expose
    private Boolean carryOver;


    /**
     * No args constructor for use in serialization
     *
     */
    public CourseResult() {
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
    public CourseResult(String courseId, String courseCode, String courseTitle, Integer units, String grade, Integer ca, Integer ca2, Integer exam, Integer total, Integer gp, Boolean carryOver) {
        // The parameter order differs from the Javadoc list above, and calls must follow the
        // signature. ca, ca2, exam, total and gp are five consecutive Integers, so a call compiles
        // with them in any order but stores them under the wrong keys.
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
