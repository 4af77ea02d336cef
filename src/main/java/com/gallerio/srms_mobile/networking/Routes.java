/*
 * Collects the server base URL and the relative path constants that the Retrofit service
 * interfaces join with path placeholders in their annotations. Retrofit resolves a path with a
 * leading slash from the host root of the base URL, and one without from under the base URL's
 * path, so the two kinds here resolve to different locations.
 */
package com.gallerio.srms_mobile.networking;

public interface Routes {
    String SCHOOL_BASE_URL = "https://srms.example/app/";
    String SCHOOL_API_END_POINT = "api/products/srms/clients/";
    String AUTH_END_POINT = "api/v1/authentication";
    String SCHEDULE_END_POINT = "/api/v1/schedules";
    String FEEDBACK_END_POINT = "/api/v1/feedback";
    String ATTENDANCES_ROUTE = "/api/v1/attendances/";

    String UPDATE_STUDENT= "api/v1/students";
    String PAYMENT_END_POINT = "api/v1/payments/";
    String GET_STUDENT_END_POINT = "/api/v1/courses/";
    /**
     * Same text as GET_STUDENT_END_POINT, so both build the same URLs.
     */
    String COURSES_END_POINT = "/api/v1/courses/";
    String GET_SCHEDULES_END_POINT = "/api/v1/schedules/lecturers/";
    String DELETE_SCHEDULE_END_POINT = "/api/v1/schedules/";
    String FETCH_TEACHER_DATA = "/api/v1/attendances/lecturers/";
    String SUBMIT_TEACHER_ATTENDANCE = "/api/v1/attendances/lecturers";

    String GET_STUDENT_COURSES = "/api/v1/courses/students/";
    String GET_STUDENT_COURSE_SCHEDULE = "/api/v1/schedules/courses/";
    String RETRIEVE_LECTURE_SCHEDULE = "/api/v1/schedules/";
    String FETCH_ALL_SCHEDULE = "/api/v1/schedules/students/";
    String RESULT = "/api/v1/student-result/";
    String COURSE_REGISTRATION = "api/v1/courses/registration/details/";
    String COURSE_REG_SUBMISSION = "api/v1/courses/registration";
    String COURSE_DELETE = "api/v1/courses/registration/";

}
