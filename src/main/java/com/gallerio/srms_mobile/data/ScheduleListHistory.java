package com.gallerio.srms_mobile.data;

import android.database.Cursor;

/**
 * Data Type for a row in the course schedule history table.
 * <p/>
 *
 */
public class ScheduleListHistory {
    public int id;
    public String courseId;
    public String lectureId;

    /**
     * Reads the cursor's current row. Column schedule_id holds the course id, and
     * course_lecture_id the lecture id as text.
     */
    public ScheduleListHistory(Cursor c) {
        this.id = c.getInt(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COURSE_SCHEDULE_ID));
        this.courseId = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COURSE_HISTORY_SCHEDULE_ID));
        this.lectureId = c.getString(c.getColumnIndex(GallerioDatabaseContract.GallerioEntry.COURSE_LECTURE_ID));
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLectureId() {
        return lectureId;
    }
}
