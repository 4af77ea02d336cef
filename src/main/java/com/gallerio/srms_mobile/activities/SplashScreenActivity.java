/*
 * Shows a full-screen splash for four seconds while refreshing the school cache in the background.
 * It then routes by the saved user type: "Staff" goes to the teacher screen, any other non-empty
 * type goes to the student screen, and an empty type goes to login. getSchools repeats the
 * download in SchoolSearch but only inserts rows and never reads them back.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.model.School;
import com.gallerio.srms_mobile.networking.api.services.SchoolService;
import com.gallerio.srms_mobile.networking.generators.SchoolServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    SharedPreferences sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Read once before the delay, so a change made during the splash is not seen.
        final String userType = PreferenceUtils.getUserType(this);

        getWindow().setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN ) ;
        // The request runs concurrently and is not awaited. The redirect below fires after 4000 ms
        // whether or not the download has finished.
        getSchools();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored type means no saved login, which sends the user to
                // LoginActivity.
                if (!userType.equals("") && userType != null) {
                    // Uses the same title-case comparison as LoginActivity, so both screens route
                    // a given type the same way.
                    if (Helper.toTitleCase(userType).equals("Staff")) {
                        Intent intent = new Intent(SplashScreenActivity.this, TeacherActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, StudentActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, 4000);


    }

    public void getSchools() {
        SchoolService schoolService = SchoolServiceGenerator.createService(SchoolService.class);
        Call<List<School>> call = schoolService.getSchools();
        call.enqueue(new Callback<List<School>>() {
            @Override
            public void onResponse(Call<List<School>> call, final Response<List<School>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<School> list = response.body();
                    for (int i = 0; i < list.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("logo_url", list.get(i).getLogoUrl());
                        values.put("product_url", list.get(i).getProductUrl());
                        values.put("school_id", list.get(i).getClient().getId());
                        values.put("school_name", list.get(i).getClient().getName());
                        values.put("school_address", list.get(i).getClient().getAddress());
                        values.put("school_url", list.get(i).getClient().getUrl());

                        // Each school is inserted as its own row through the content provider.
                        if (getContentResolver() != null) {
                            getContentResolver().insert(GallerioDatabaseContract.GallerioEntry.CONTENT_URI, values);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<School>> call, Throwable t) {

            }
        });
    }

}
