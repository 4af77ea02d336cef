package com.gallerio.srms_mobile.model;

/**
 * Lecture schedule returned after a create or update: the schedule as the server stored it, with
 * its lectureId.
 */
public class ScheduleResponse extends Schedule {
}
