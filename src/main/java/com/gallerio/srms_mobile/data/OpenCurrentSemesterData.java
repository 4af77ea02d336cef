package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * One current-semester open-registration course, built either from a cursor row or empty and
 * filled through the setters.
 */
public class OpenCurrentSemesterData {

    public int id;
    public String courseId;
    public String courseName;
    public String courseLevel;
    public String courseType;
    public String courseUnit;
    public int courseSelected;

    public OpenCurrentSemesterData() {
    }

    /**
     * Reads the cursor's current row, which must be a valid row. Every column named here must be
     * in the projection, because getColumnIndex returns -1 for a missing column.
     */
    public OpenCurrentSemesterData(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.courseName = cursor.getString(cursor.getColumnIndex("open_current_reg_course_title"));
        this.courseUnit = cursor.getString(cursor.getColumnIndex("open_current_reg_course_units"));
        this.courseId = cursor.getString(cursor.getColumnIndex("open_current_reg_course_code"));
        this.courseLevel = cursor.getString(cursor.getColumnIndex("open_current_reg_course_level"));
        this.courseSelected = cursor.getInt(cursor.getColumnIndex("open_current_reg_course_selected"));
        this.courseType = cursor.getString(cursor.getColumnIndex("open_current_reg_course_type"));
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseUnit() {
        return courseUnit;
    }

    public void setCourseUnit(String courseUnit) {
        this.courseUnit = courseUnit;
    }

    public void setCourseSelected(int courseSelected) {
        this.courseSelected = courseSelected;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
