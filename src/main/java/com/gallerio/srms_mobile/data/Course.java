/*
 * Maps the current row of a courses cursor onto seven public fields, with no setters, validation
 * or other constructor.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * Data Type for a row in the courses table.
 * <p/>
 *
 */
public class Course {
    public int id;
    public String coursename;
    public String coursesemester;
    public String coursecode;
    public String coursesession;
    public String courseunit;
    public String coursegroupid;

    /**
     * Reads each column by name, so the cursor must sit on a row whose projection includes all
     * seven. id comes from COURSE_ID, which is _id, and the other six are copied as strings, unit
     * included.
     */
    public Course(Cursor c) {
        this.id = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COURSE_ID));
        this.coursename = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_TITLE));
        this.coursesemester = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_SEMESTER));
        this.coursecode = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_CODE));
        this.coursesession = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_SESSION));
        this.courseunit = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_UNIT));
        this.coursegroupid = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COLUMN_COURSE_GROUP_ID));
    }
}
