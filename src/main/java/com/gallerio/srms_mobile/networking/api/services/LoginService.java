/*
 * Retrofit interface for login: it POSTs the Authentication body to the auth path and adds the
 * client string as the tenant query parameter, returning an AuthResponse.
 */
package com.gallerio.srms_mobile.networking.api.services;

import com.gallerio.srms_mobile.model.AuthResponse;
import com.gallerio.srms_mobile.model.Authentication;
import com.gallerio.srms_mobile.networking.Routes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @POST(Routes.AUTH_END_POINT)
    Call<AuthResponse> login(@Body Authentication auth, @Query("tenant") String client);
}
