/*
 * Describes one student on an attendance list. It is either assembled through setters or copied
 * from the current row of a Cursor whose attendance_* columns supply the name, id, course of
 * study, semester, picture URL and checked status. The id field is filled only by the Cursor
 * constructor and has no accessor.
 */
package com.gallerio.srms_mobile.data;

import android.database.Cursor;

public class StudentAttendance {

    public int id;
    public String studentname;
    public String studentid;
    public String courseofstudy;
    public String semester;
    public String pictureurl;
    /**
     * Read with getInt from attendance_checked_status and exposed unchanged; nothing here limits
     * it to particular values.
     */
    private int checkedstatus;


    public StudentAttendance() {
    }

    /**
     * Looks up each column by name on the cursor's current row, so the caller must position the
     * cursor first and include every listed column; the cursor itself is not moved or closed.
     */
    public StudentAttendance(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.studentname = cursor.getString(cursor.getColumnIndex("attendance_student_name"));
        this.studentid = cursor.getString(cursor.getColumnIndex("attendance_student_id"));
        this.courseofstudy = cursor.getString(cursor.getColumnIndex("attendance_course_of_study"));
        this.semester = cursor.getString(cursor.getColumnIndex("attendance_semester"));
        this.pictureurl = cursor.getString(cursor.getColumnIndex("attendance_picture_url"));
        this.checkedstatus = cursor.getInt(cursor.getColumnIndex("attendance_checked_status"));

    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getCourseofstudy() {
        return courseofstudy;
    }

    public void setCourseofstudy(String courseofstudy) {
        this.courseofstudy = courseofstudy;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public int getCheckedstatus() {
        return checkedstatus;
    }

    public void setCheckedstatus(int checkedstatus) {
        this.checkedstatus = checkedstatus;
    }
}
