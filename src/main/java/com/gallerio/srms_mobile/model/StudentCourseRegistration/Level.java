/*
 * Declares an empty class in the course registration model package; it holds no state at all.
 */
package com.gallerio.srms_mobile.model.StudentCourseRegistration;

public class Level {
}
