/*
 * Builds a Retrofit client for the school directory, whose base URL comes from a system property
 * with a fixed fallback. Unlike DataServiceGenerator, it adds no authentication interceptor and
 * uses a 30-second connect timeout with 60-second read and write timeouts.
 */
package com.gallerio.srms_mobile.networking.generators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SchoolServiceGenerator {
    public static <S> S createService(Class<S> serviceClass) {

        //create gson parser
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setDateFormat(DateFormat.LONG)
                .setPrettyPrinting()
                .setVersion(1.0)
                .create();


        // the school directory's address: the system property "srms.directory.url" points it elsewhere
        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(System.getProperty("srms.directory.url", "http://campus.example/app/"));


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);


        builder.client(httpClient.build());
        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }
}
