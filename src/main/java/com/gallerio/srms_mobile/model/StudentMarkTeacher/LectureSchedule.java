package com.gallerio.srms_mobile.model.StudentMarkTeacher;

/**
 * The lecture a student confirms: the same lecture schedule as a lecturer attendance record holds.
 */
public class LectureSchedule extends com.gallerio.srms_mobile.model.TeacherAttendanceHistory.LectureSchedule {
}
