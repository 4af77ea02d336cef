/*
 * Holds one course of a closed current-semester registration, either read from a cursor row or
 * built empty and filled through the setters; the fields are public, so callers may also read and
 * write them directly.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * Data Type for a row in the closed current semester course registration.
 */
public class ClosedCurrentSemester {
    /**
     * Taken from the CURRENT_REG_COURSE_ID column when built from a cursor.
     */
    public int id;
    public String courseId;
    public String courseName;
    public String courseUnit;
    /**
     * Read with getInt from CURRENT_REG_COURSE_SELECTED, so the column holds a number rather than
     * text.
     */
    public int courseSelected;
    public String courseType;
    public String courseCategory;

    public ClosedCurrentSemester() {
    }

    /**
     * Reads the row the cursor currently points at. The projection must hold every column read
     * here, because getColumnIndex returns -1 for a missing one.
     */
    public ClosedCurrentSemester(Cursor c) {
        // Each field is filled by looking up its column by name, so the column order of the
        // projection does not matter.
        this.id = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_ID));
        this.courseName = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_TITLE));
        this.courseUnit = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_UNITS));
        this.courseId = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_CODE));
        this.courseSelected = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_SELECTED));
        this.courseType = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_TYPE));
        this.courseCategory = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.CURRENT_REG_COURSE_CATEGORY));
    }

    public void setId(int id){
        this.id = id;
    }

    public void setCourseName(String name){
        this.courseName = name;
    }

    public String getCourseId(){
        return this.courseId;
    }
    public void setCourseId(String id){
        this.courseId = id;
    }

    public String getCourseUnit(){
        return this.courseUnit;
    }
    public void setCourseUnit(String unit){
        this.courseUnit = unit;
    }

    public void setCourseSelected(int courseSelected) {
        this.courseSelected = courseSelected;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }
}
