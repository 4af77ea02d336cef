/*
 * Rebuilds each outgoing request with the authorization header set to the token given at
 * construction, then passes the request on down the chain.
 */
package com.gallerio.srms_mobile.networking.api.interceptors;

import com.gallerio.srms_mobile.utils.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token to every request.
 */
public class AuthenticationInterceptor implements Interceptor {

    private final String authToken;

    public AuthenticationInterceptor(String token) {
        this.authToken = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // header() replaces any value already under that name instead of adding a second one.
        Request request = original.newBuilder()
                .header(Constants.AUTHORIZATION, authToken)
                .build();
        return chain.proceed(request);
    }
}
