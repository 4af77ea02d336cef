/*
 * Retrofit interface that fetches the list of schools from the clients path with a plain GET.
 */
package com.gallerio.srms_mobile.networking.api.services;

import com.gallerio.srms_mobile.model.School;
import com.gallerio.srms_mobile.networking.Routes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SchoolService {
    @GET(Routes.SCHOOL_API_END_POINT)
    Call<List<School>> getSchools();
}
