/*
 * Holds one course's id, code, title and unit count, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable; CourseArears carries
 * a list of these.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoreCourse implements Parcelable {
    @Expose
    @SerializedName("courseId")
    private String courseId;
    @Expose
    @SerializedName("courseCode")
    private String courseCode;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Boxed so that a missing JSON value stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("units")
    private Integer units;

    public CoreCourse() {
    }

    public CoreCourse(String courseId, String courseCode, String title, Integer units) {
        super();
        this.courseId = courseId;
        this.courseCode = courseCode;
        this.title = title;
        this.units = units;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUnits() {
        return units;
    }

    public void setUnits(Integer units) {
        this.units = units;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; writeValue tags each value
     * with its type, so null fields come back as null.
     */
    protected CoreCourse(Parcel in) {
        courseId = (String) in.readValue(String.class.getClassLoader());
        courseCode = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        units = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(courseId);
        dest.writeValue(courseCode);
        dest.writeValue(title);
        dest.writeValue(units);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR through reflection, which is why the unused
     * warning is suppressed; renaming it breaks unparceling.
     */
    @SuppressWarnings("unused")
    public static final Creator<CoreCourse> CREATOR = new Creator<CoreCourse>() {
        @Override
        public CoreCourse createFromParcel(Parcel in) {
            return new CoreCourse(in);
        }

        @Override
        public CoreCourse[] newArray(int size) {
            return new CoreCourse[size];
        }
    };

}
