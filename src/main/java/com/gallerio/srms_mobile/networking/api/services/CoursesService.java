/*
 * Retrofit interface with one GET that appends the staff id to the courses path and decodes a
 * Courses object.
 */
package com.gallerio.srms_mobile.networking.api.services;

import com.gallerio.srms_mobile.model.Courses;
import com.gallerio.srms_mobile.networking.Routes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CoursesService {
    @GET(Routes.COURSES_END_POINT + "{staffId}")
    Call<Courses> getAllCourses(@Path("staffId") String id);
}
