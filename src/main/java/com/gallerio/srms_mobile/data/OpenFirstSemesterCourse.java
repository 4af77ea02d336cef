/*
 * Holds one first-semester course offered for open registration. It can be filled field by field
 * through setters, or in one step from the current row of a Cursor. The Cursor constructor reads
 * only _id and the first_open_reg_* columns, so session, semester, student and category stay null
 * until they are set. Two selection states sit side by side: courseSelected mirrors the stored
 * integer column, while isSelected is an in-memory flag the class never derives from it.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

public class OpenFirstSemesterCourse {

    public int id;
    public  String courseId;
    public String sessionId;
    public String semesterId;
    public String courseName;
    public String studentId;
    public String courseLevel;
    public String courseType;
    public String  courseUnit;
    /**
     * Copied as-is from first_open_reg_course_selected; this class puts no range on it.
     */
    public int courseSelected;
    public String courseCategory;
    /**
     * Starts false on every instance, including ones built from a Cursor, whatever courseSelected
     * holds.
     */
    private boolean isSelected;
    private boolean isEnabled;

    public OpenFirstSemesterCourse() {
    }

    /**
     * The cursor must already sit on a row and carry every column named here, because each value
     * is looked up by column name on the current row only; the cursor is neither moved nor closed.
     */
    public OpenFirstSemesterCourse(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.courseName = cursor.getString(cursor.getColumnIndex("first_open_reg_course_title"));
        this.courseUnit = cursor.getString(cursor.getColumnIndex("first_open_reg_course_units"));
        this.courseId = cursor.getString(cursor.getColumnIndex("first_open_reg_course_code"));
        this.courseLevel = cursor.getString(cursor.getColumnIndex("first_open_reg_course_level"));
        this.courseSelected = cursor.getInt(cursor.getColumnIndex("first_open_reg_course_selected"));
        this.courseType = cursor.getString(cursor.getColumnIndex("first_open_reg_course_type"));
    }

    public int getId() {
        return id;
    }



    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reports isSelected, not courseSelected; changing one leaves the other untouched.
     */
    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(String semesterId) {
        this.semesterId = semesterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCourseLevel(String courselevel) {
        this.courseLevel = courselevel;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCourseUnit() {
        return courseUnit;
    }

    public void setCourseUnit(String courseUnit) {
        this.courseUnit = courseUnit;
    }

    public int getCourseSelected() {
        return courseSelected;
    }

    public void setCourseSelected(int courseSelected) {
        this.courseSelected = courseSelected;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
