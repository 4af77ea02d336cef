/*
 * Shows the signed-in user's attendance records for one course as a vertical list. onCreate reads
 * the username and server base URL from preferences and the course code from the launching intent,
 * then sets up the toolbar and list before calling getAttendanceHistory. That method shows a
 * loading overlay, requests the records asynchronously, and hands a successful, non-null result to
 * StudentHistoryAdapter. The overlay is hidden on every response and on failure.
 */
package com.gallerio.srms_mobile.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.StudentHistoryAdapter;
import com.gallerio.srms_mobile.model.StudentHistory.AttendanceHistory;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAttendanceHistory extends AppCompatActivity {

    private static final String TAG = StudentAttendanceHistory.class.getSimpleName();
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Stays null when the launching intent carries no COURSE_ID extra, and is then passed to the
     * request as null.
     */
    private String courseCode;
    private  String username;
    private String schoolUrl;
    private int lectureId;
    private RelativeLayout profileLoadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_attendance_history);


        // Both values come from preferences through the application context, so they do not depend
        // on this activity's lifetime.
        username = PreferenceUtils.getUsername(getApplicationContext());
        schoolUrl = PreferenceUtils.getProductUrl(getApplicationContext());
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Attendance history");

        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        profileLoadingScreen = (RelativeLayout)findViewById(R.id.profileLoadingScreen);

        // This is the same key that StudentCourseSchedule puts when its history menu item opens
        // this screen.
        if(getIntent().hasExtra(StudentCourseSchedule.COURSE_ID)){
            courseCode = getIntent().getExtras().getString(StudentCourseSchedule.COURSE_ID);
        }

        // Called last because the callbacks use recyclerView and profileLoadingScreen, which must
        // already be assigned.
        getAttendanceHistory();
    }

    private void getAttendanceHistory(){

        profileLoadingScreen.setVisibility(View.VISIBLE);

        // The username goes through Helper.encodeUrl before it is handed to the service call.
        String encodedUserName = Helper.encodeUrl(username);

        // A new service is built for each request, against the school URL read in onCreate.
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class,this,schoolUrl);

        Call<List<AttendanceHistory>>getAttendance = scheduleService.getAttendance(encodedUserName,courseCode);

        getAttendance.enqueue(new Callback<List<AttendanceHistory>>() {
            @Override
            public void onResponse(Call<List<AttendanceHistory>> call, Response<List<AttendanceHistory>> response) {

                // Hidden before the success check, so the overlay also goes away for error
                // responses and null bodies.
                profileLoadingScreen.setVisibility(View.INVISIBLE);
                // On an unsuccessful response or a null body no adapter is set, and the list stays
                // empty.
                if(response.isSuccessful() && response.body() != null){

                List<AttendanceHistory>attendanceHistoryList = response.body();

                StudentHistoryAdapter studentHistoryAdapter = new StudentHistoryAdapter(getApplicationContext(),attendanceHistoryList);
                recyclerView.setAdapter(studentHistoryAdapter);
                    // Each successful response builds a new adapter, so the list scrolls back to
                    // its first record.
                    recyclerView.smoothScrollToPosition(0);
            }}

            @Override
            public void onFailure(Call<List<AttendanceHistory>> call, Throwable t) {

                profileLoadingScreen.setVisibility(View.INVISIBLE);
                // A failure is only logged; the user sees the overlay disappear and no message.
                Log.d(TAG,"the error is "+t.getMessage());

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the same menu resource as the schedule screen. This class reacts only to the
        // home button and passes any other item to super.
        getMenuInflater().inflate(R.menu.attendance_history,menu);
        return  true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
