/*
 * Builds a Retrofit client for a caller-supplied API interface and base URL. The client uses a
 * Gson converter and 90-second timeouts, and adds an authentication interceptor when a stored
 * token is available. Each call constructs a fresh OkHttp client and Retrofit instance.
 */
package com.gallerio.srms_mobile.networking.generators;

import android.content.Context;

import com.gallerio.srms_mobile.networking.api.interceptors.AuthenticationInterceptor;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataServiceGenerator {




    public static <S> S createService(Class<S> serviceClass, Context context,String baseUrl) {

        String token = "";
        if (!baseUrl.endsWith("/")){
            baseUrl = baseUrl + "/";
        }

        //create gson parser
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setDateFormat(DateFormat.LONG)
                .setPrettyPrinting()
                .setVersion(1.0)
                .create();


        //build retrofit
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(baseUrl);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        //read, connect and write timeouts set to 90secs
        httpClient.readTimeout(90, TimeUnit.SECONDS);
        httpClient.connectTimeout(90, TimeUnit.SECONDS);
        httpClient.writeTimeout(90, TimeUnit.SECONDS);
        // Sets no response cache on the client, so OkHttp does not store responses.
        httpClient.cache(null);

        // A null context skips the preference lookup and leaves token at its initial value, so the
        // interceptor below is still added.
        if (context != null){
            token = PreferenceUtils.getToken(context);
        }

        // Only a null token from PreferenceUtils leaves the interceptor out.
        if (token != null) {
            AuthenticationInterceptor interceptor = new AuthenticationInterceptor(token);
            httpClient.addInterceptor(interceptor);
        }


        builder.client(httpClient.build());
        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }
}
