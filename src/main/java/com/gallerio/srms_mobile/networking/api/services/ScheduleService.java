/*
 * Retrofit interface for many of the app's calls: schedules, attendance, payments, student
 * updates, courses, results and course registration. Each method joins a Routes constant with
 * brace placeholders that Retrofit fills from the matching @Path arguments. Each returns a Call
 * that the caller must execute or enqueue before any request is sent. Response JSON is decoded
 * into the model type named in each Call.
 */
package com.gallerio.srms_mobile.networking.api.services;

import com.gallerio.srms_mobile.model.CustomObject;
import com.gallerio.srms_mobile.model.DetailsResponse;
import com.gallerio.srms_mobile.model.LectureSchedule;
import com.gallerio.srms_mobile.model.PresentAbsent.AttendanceMetric;
import com.gallerio.srms_mobile.model.Schedule;
import com.gallerio.srms_mobile.model.ScheduleDeleteResponse;
import com.gallerio.srms_mobile.model.ScheduleList;
import com.gallerio.srms_mobile.model.ScheduleResponse;
import com.gallerio.srms_mobile.model.Student;
import com.gallerio.srms_mobile.model.StudentCourse;
import com.gallerio.srms_mobile.model.StudentCourseRegistration.CourseRegistration;
import com.gallerio.srms_mobile.model.StudentHistory.AttendanceHistory;
import com.gallerio.srms_mobile.model.StudentLectureSchedule;
import com.gallerio.srms_mobile.model.StudentMarkTeacher.StudentMark;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Location;
import com.gallerio.srms_mobile.model.StudentPaymentModel.PaymentPost;
import com.gallerio.srms_mobile.model.StudentPaymentModel.StudentPayment;
import com.gallerio.srms_mobile.model.StudentPaymentModel.Studentr;
import com.gallerio.srms_mobile.model.StudentResult.CourseResult;
import com.gallerio.srms_mobile.model.TeacherAttendance.TeacherAttendanceHistory;
import com.gallerio.srms_mobile.model.TeacherAttendanceHistory.LecturerAttendanceHistory;
import com.gallerio.srms_mobile.networking.Routes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ScheduleService {
    @POST(Routes.SCHEDULE_END_POINT)
    Call<ScheduleResponse> createSchedule(@Body Schedule schedule);

    /**
     * Uses the same path as createSchedule; only the HTTP method, PUT instead of POST, differs.
     */
    @PUT(Routes.SCHEDULE_END_POINT)
    Call<ScheduleResponse> updateSchedule(@Body Schedule schedule);
    @GET(Routes.GET_SCHEDULES_END_POINT + "{staffId}")
    Call<List<ScheduleList>> getSchedules(@Path("staffId") String staffId);

    /**
     * Resolves to the courses path, then the course code, then students/; for example, course code
     * CS1 gives /api/v1/courses/CS1/students/.
     */
    @GET(Routes.GET_STUDENT_END_POINT + "{courseCode}/students/")
    Call<List<Student>> getStudent(@Path("courseCode") String courseCode);

    @DELETE(Routes.DELETE_SCHEDULE_END_POINT + "{lectureId}")
    Call<ScheduleDeleteResponse> deleteSchedule(@Path("lectureId") int lectureId);

    /**
     * Raw List body: the element type is not declared, so how each element is serialized depends
     * on its runtime class.
     */
    @POST(Routes.ATTENDANCES_ROUTE)
    Call<DetailsResponse> submitAttendance(@Body List attendances);

    @GET(Routes.ATTENDANCES_ROUTE + "{lectureId}/attendees")
    Call<List<AttendanceMetric>> getPresent(@Path("lectureId") int lectureId);

    @GET(Routes.ATTENDANCES_ROUTE + "{lectureId}/absentees")
    Call<List<AttendanceMetric>> getAbsentees(@Path("lectureId") int lectureId);

    @POST(Routes.PAYMENT_END_POINT)
    Call<Location> makePayment(@Body PaymentPost payDetails);

    @GET(Routes.PAYMENT_END_POINT + "{studentId}")
    Call<StudentPayment> getPaymentDetails(@Path("studentId") String studentId);

    @PUT(Routes.UPDATE_STUDENT)
    Call<Studentr> updateEmail(@Body Studentr data);

    /**
     * Two path segments follow the attendances route, student id then course code; the Java
     * parameter is named courseCode but fills the courseId placeholder.
     */
    @GET(Routes.ATTENDANCES_ROUTE + "{studentId}/{courseId}")
    Call<List<AttendanceHistory>> getAttendance(@Path("studentId") String studentId,
                                                @Path("courseId") String courseCode);

    /**
     * Only one segment follows the attendances route, an int lecture id; for example, 42 gives
     * /api/v1/attendances/42.
     */
    @GET(Routes.ATTENDANCES_ROUTE + "{lectureId}")
    Call<TeacherAttendanceHistory> getAttendanceHistory(@Path("lectureId") int lectureId);

    @GET(Routes.COURSES_END_POINT + "students/{studentId}")
    Call<List<StudentCourse>> getCourses(@Path("studentId") String studentId);

    @GET(Routes.GET_STUDENT_COURSE_SCHEDULE + "{courseCode}")
    Call<List<ScheduleList>> getStudentCourseSchedules(@Path("courseCode") String code);

    /**
     * The URL is the schedules path plus lecturer id and course id; for example, L1 and C2 give
     * /api/v1/schedules/L1/C2.
     */
    @GET(Routes.RETRIEVE_LECTURE_SCHEDULE + "{lecturerId}/{courseId}")
    Call<List<LectureSchedule>> getLectureSchedule(@Path("lecturerId") String lecturerId,
                                                   @Path("courseId") String courseId);

    @POST(Routes.SUBMIT_TEACHER_ATTENDANCE)
    Call<CustomObject> submitTeacherAttendance(@Body CustomObject attendance);

    /**
     * Builds the same URL as getTeacherData but decodes the response as LecturerAttendanceHistory;
     * the placeholder named studentId is filled from the staffId argument.
     */
    @GET(Routes.FETCH_TEACHER_DATA + "{lectureId}/{studentId}")
    Call<LecturerAttendanceHistory> getLecturerAttendance(@Path("lectureId") int lectureId,
                                                          @Path("studentId") String staffId);
    @GET(Routes.FETCH_ALL_SCHEDULE + "{studentId}")
    Call<List<StudentLectureSchedule>> getStudentSchedule(@Path("studentId") String studentId);

    /**
     * Without an argument, the request goes to the result path, with its trailing slash and no id.
     */
    @GET(Routes.RESULT )
    Call<List<CourseResult>> getResult();

    @GET(Routes.RESULT + "{studentId}")
    Call<List<CourseResult>> getResult(@Path("studentId") String studentId);

    /**
     * Uses the same URL pattern as getLecturerAttendance, but decodes the response into
     * StudentMark instead.
     */
    @GET(Routes.FETCH_TEACHER_DATA + "{lectureId}/{studentId}")
    Call<StudentMark> getTeacherData(@Path("lectureId") int lectureId,
                                     @Path("studentId") String staffId);

    @GET(Routes.COURSE_REGISTRATION + "{studentId}")
    Call<CourseRegistration> fetchNRegisterCourse(@Path("studentId") String studentId);

    /**
     * Raw List body, as in submitAttendance; the Void result means only the response status is of
     * use.
     */
    @POST(Routes.COURSE_REG_SUBMISSION)
    Call<Void> submitCourse(@Body List courseData);

    /**
     * Course id comes first and student id second in the path; for example, C2 and S1 give
     * api/v1/courses/registration/C2/S1.
     */
    @DELETE(Routes.COURSE_DELETE+ "{courseId}/{studentId}")
    Call<Void> deleteCourse(@Path("courseId") String courseId,
                                  @Path("studentId") String studentId);
}
