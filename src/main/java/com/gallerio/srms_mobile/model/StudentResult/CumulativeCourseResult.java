/*
 * Holds one course entry from JSON with the same eleven fields and keys as CourseResultResponse:
 * course id, code, title, units, grade, the integers ca, ca2, exam, total and gp, and a carryOver
 * flag. CourseResult keeps a list of these under cumulativeCourseResults. Gson sets the fields by
 * their keys, and the Parcelable methods let it be passed between Android components, with reads
 * mirroring writes in order.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Although its layout matches CourseResultResponse, it is a separate type: a Parcel records the
 * concrete class name of each Parcelable value, so an element written as this class always comes
 * back as this class.
 */
public class CumulativeCourseResult implements Parcelable {
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("courseCode")
    private String courseCode;
    @Expose
    @SerializedName("courseTitle")
    private String courseTitle;
    @Expose
    @SerializedName("units")
    private Integer units;
    /**
     * grade arrives as a String and is not derived from gp or total in this class.
     */
    @Expose
    @SerializedName("grade")
    private String grade;
    @Expose
    @SerializedName("ca")
    private Integer ca;
    @Expose
    @SerializedName("ca2")
    private Integer ca2;
    @Expose
    @SerializedName("exam")
    private Integer exam;
    /**
     * Stored as sent; setting ca, ca2 or exam does not recompute it.
     */
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("gp")
    private Integer gp;
    @Expose
    @SerializedName("carryOver")
    private Boolean carryOver;

    /**
     * Gives Gson a no-argument constructor; all fields stay null until set.
     */
    public CumulativeCourseResult() {
    }

    /**
     * Assigns each argument unchanged; nothing checks that total or gp agree with the other
     * values.
     */
    public CumulativeCourseResult(String courseId, String courseCode, String courseTitle, Integer units, String grade, Integer ca, Integer ca2, Integer exam, Integer total, Integer gp, Boolean carryOver) {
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

    /**
     * Each readValue takes the next value in write order; the cast must match the type written at
     * that position, or a ClassCastException follows.
     */
    protected CumulativeCourseResult(Parcel in) {
        courseId = (String) in.readValue(String.class.getClassLoader());
        courseCode = (String) in.readValue(String.class.getClassLoader());
        courseTitle = (String) in.readValue(String.class.getClassLoader());
        units = (Integer) in.readValue(Integer.class.getClassLoader());
        grade = (String) in.readValue(String.class.getClassLoader());
        ca = (Integer) in.readValue(Integer.class.getClassLoader());
        ca2 = (Integer) in.readValue(Integer.class.getClassLoader());
        exam = (Integer) in.readValue(Integer.class.getClassLoader());
        total = (Integer) in.readValue(Integer.class.getClassLoader());
        gp = (Integer) in.readValue(Integer.class.getClassLoader());
        carryOver = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the Parcel format for this class and has to stay in step with the
        // Parcel constructor.
        dest.writeValue(courseId);
        dest.writeValue(courseCode);
        dest.writeValue(courseTitle);
        dest.writeValue(units);
        dest.writeValue(grade);
        dest.writeValue(ca);
        dest.writeValue(ca2);
        dest.writeValue(exam);
        dest.writeValue(total);
        dest.writeValue(gp);
        dest.writeValue(carryOver);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Found by reflection under the name CREATOR, including when CourseResult reads its
     * cumulativeCourseResults list, so it must keep this name and stay public static.
     */
    @SuppressWarnings("unused")
    public static final Creator<CumulativeCourseResult> CREATOR = new Creator<CumulativeCourseResult>() {
        @Override
        public CumulativeCourseResult createFromParcel(Parcel in) {
            return new CumulativeCourseResult(in);
        }

        @Override
        public CumulativeCourseResult[] newArray(int size) {
            return new CumulativeCourseResult[size];
        }
    };

}
