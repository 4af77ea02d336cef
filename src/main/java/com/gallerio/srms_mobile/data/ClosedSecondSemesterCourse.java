/*
 * Holds one second-semester course row from a closed registration, built by setters or copied from
 * a cursor. It has the same fields and accessors as the first-semester type. Its cursor
 * constructor, however, reads the SECOND_REG_* columns, so it needs a query that returns the
 * second-semester column names.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * Data Type for a row in the closed second semester course registration.
 * <p/>
 *
 */
public class ClosedSecondSemesterCourse {
    public int id;
    public String courseId;
    public String sessionId;
    public String studentId;
    public String semesterId;
    public String courseName;
    public String courseUnit;
    public int courseSelected;
    /**
     * Independent of courseSelected: the cursor constructor never sets it. It stays false until
     * setSelected is called, even for a row whose stored selected value is nonzero.
     */
    private boolean isSelected;
    public String courseType;

    private boolean isEnabled;

    public ClosedSecondSemesterCourse() {
    }

    /**
     * Reads six columns by name from the cursor's current row, and sessionId, studentId and
     * semesterId stay null. Each column must be in the projection, since a missing one makes
     * getColumnIndex return -1.
     */
    public ClosedSecondSemesterCourse(Cursor c) {
        // SECOND_REG_COURSE_ID is _id, the row id.
        this.id = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_ID));
        this.courseName = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_TITLE));
        this.courseUnit = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_UNITS));
        this.courseId = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_CODE));
        this.courseSelected = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_SELECTED));
        this.courseType = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.SECOND_REG_COURSE_TYPE));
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
