/*
 * Holds one course entry as received in JSON: course id, code and title, units, a grade string,
 * the integer fields ca, ca2, exam, total and gp, and a carryOver flag. Gson fills it by the
 * @SerializedName keys, and it also travels between Android components as a Parcelable, reading
 * back its eleven values in the order writeToParcel writes them. CourseResult keeps a list of
 * these under the key courseResults.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseResultResponse implements Parcelable {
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
     * Kept as a String exactly as sent; nothing in this class maps it to or from the numeric
     * fields.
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
     * total is stored as received and is not computed from ca, ca2 and exam here, so changing any
     * of them through a setter leaves it unchanged.
     */
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("gp")
    private Integer gp;
    /**
     * Boxed Boolean, so it is null when the JSON omits the key, and unboxing it needs a null
     * check.
     */
    @Expose
    @SerializedName("carryOver")
    private Boolean carryOver;

    public CourseResultResponse() {
    }

    /**
     * Stores every argument directly, with no range checks on the numeric fields and no check that
     * they agree with one another.
     */
    public CourseResultResponse(String courseId, String courseCode, String courseTitle, Integer units, String grade, Integer ca, Integer ca2, Integer exam, Integer total, Integer gp, Boolean carryOver) {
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
     * Reads the eleven values in writeToParcel's order; a field written as null comes back as null
     * because writeValue records a null tag.
     */
    protected CourseResultResponse(Parcel in) {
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
        // This order defines the Parcel layout; changing it without the same change in the Parcel
        // constructor mixes up fields on read.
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
        return 0;
    }

    /**
     * Looked up by name through reflection whenever a Parcel holding this class is read, including
     * the elements CourseResult writes with writeList.
     */
    @SuppressWarnings("unused")
    public static final Creator<CourseResultResponse> CREATOR = new Creator<CourseResultResponse>() {
        @Override
        public CourseResultResponse createFromParcel(Parcel in) {
            return new CourseResultResponse(in);
        }

        @Override
        public CourseResultResponse[] newArray(int size) {
            return new CourseResultResponse[size];
        }
    };

}
