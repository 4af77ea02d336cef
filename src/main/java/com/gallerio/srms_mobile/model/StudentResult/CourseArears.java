/*
 * Wraps a list of CoreCourse items read from the JSON key coreCourses and carries it between
 * Android components as a Parcelable, writing the list with writeList and rebuilding it in the
 * Parcel constructor.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CourseArears implements Parcelable {
    @Expose
    @SerializedName("coreCourses")
    private List<CoreCourse> coreCourses = null;

    public CourseArears() {
    }

    protected CourseArears(Parcel in) {
        // readList fills an existing list, so one must be there first
        coreCourses = new ArrayList<>();
        in.readList(coreCourses, CoreCourse.class.getClassLoader());
    }

    public CourseArears(List<CoreCourse> coreCourses) {
        this.coreCourses = coreCourses;
    }

    public List<CoreCourse> getCoreCourses() {
        return coreCourses;
    }

    public void setCoreCourses(List<CoreCourse> coreCourses) {
        this.coreCourses = coreCourses;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with writeValue, so each CoreCourse goes through its own
        // writeToParcel; a null list is written as a negative count and reads back as an empty
        // list, not null.
        dest.writeList(coreCourses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<CourseArears> CREATOR = new Creator<CourseArears>() {
        @Override
        public CourseArears createFromParcel(Parcel in) {
            return new CourseArears(in);
        }

        @Override
        public CourseArears[] newArray(int size) {
            return new CourseArears[size];
        }
    };

}
