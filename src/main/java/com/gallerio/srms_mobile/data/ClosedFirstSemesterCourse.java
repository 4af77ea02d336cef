/*
 * Holds one first-semester course row from a closed registration, either filled field by field
 * through setters or read from a database cursor. The cursor constructor copies six columns named
 * by the contract's REG_* constants and leaves sessionId, studentId and semesterId null. The int
 * courseSelected copied from the row is kept apart from the boolean isSelected, which starts false
 * and changes only through setSelected.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * Data Type for a row in the closed first semester course registration.
 * <p/>
 *
 */
public class ClosedFirstSemesterCourse {
    public int id;
    public String courseId;
    public String sessionId;
    public String studentId;
    public String semesterId;
    public String courseName;
    public String courseUnit;
    public int courseSelected;
    private boolean isSelected;
    public String courseType;

    private boolean isEnabled;

    public ClosedFirstSemesterCourse() {
    }

    /**
     * The cursor must already be on a row, and its projection must include all six columns.
     * getColumnIndex returns -1 for an absent column, which is not a valid index for the read that
     * follows.
     */
    public ClosedFirstSemesterCourse(Cursor c) {
        // REG_COURSE_ID resolves to _id, so id is the row id, while courseId holds the course code
        // text.
        this.id = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_ID));
        this.courseName = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_TITLE));
        this.courseUnit = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_UNITS));
        this.courseId = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_CODE));
        this.courseSelected = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_SELECTED));
        this.courseType = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.REG_COURSE_TYPE));
    }

    public int getId(){
        return this.id;
    }
    public void setId(int id){
        this.id = id;
    }

    public boolean getSelected(){
        return this.isSelected;
    }
    public void setSelected(boolean select){
        this.isSelected = select;
    }

    public String getCourseName(){
        return this.courseName;
    }
    public void setCourseName(String name){
        this.courseName = name;
    }

    public String getSemesterId(){
        return this.semesterId;
    }
    public void setSemesterId(String id){
        this.semesterId = id;
    }

    public String getCourseId(){
        return this.courseId;
    }
    public void setCourseId(String id){
        this.courseId = id;
    }

    public String getSessionId(){
        return this.sessionId;
    }
    public void setSessionId(String id){
        this.sessionId = id;
    }

    public String getCourseUnit(){
        return this.courseUnit;
    }
    public void setCourseUnit(String unit){
        this.courseUnit = unit;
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
