package com.gallerio.srms_mobile.model.StudentCourseRegistration;

/**
 * An outstanding course of the most recent result: the same fields as a core course in arrears.
 */
public class CarryOverCourse extends CoreCourse {
}
