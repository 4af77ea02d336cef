/*
 * Shows an attendance summary for one lecture: header details from the launching intent, present
 * and absent totals fetched from the school server, and a container holding a list of present or
 * absent students. The present list appears first, and the two cards swap which list fills the
 * container. The totals come from one history request keyed by lectureId. If that request fails or
 * returns an error status, the cards and the list are hidden and a no-view layout is shown
 * instead.
 */
package com.gallerio.srms_mobile.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.fragments.teacher.StudentAbsent;
import com.gallerio.srms_mobile.fragments.teacher.StudentPresent;
import com.gallerio.srms_mobile.model.TeacherAttendance.TeacherAttendanceHistory;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceHistory extends AppCompatActivity {
    private static final String TAG = AttendanceHistory.class.getSimpleName();
    private Toolbar toolbar;
    private FrameLayout frameLayout;
    /**
     * relativeLayout is the panel shown in place of the cards and list when the request does not
     * succeed; profileLoadingScreen covers the screen while the request runs.
     */
    private RelativeLayout relativeLayout, profileLoadingScreen;
    /**
     * Holds the two cards, which are hidden together with the list on an unsuccessful request.
     */
    private LinearLayout linearLayout;
    private TextView courseId, semester, venue, totalPresent, totalAbsent, scheduleTime;
    private String semesterId;
    private String schoolUrl;
    private String courseCode, sessionId, venueId;
    private int lectureId;
    private CardView cardAbsent, cardPresent;
    /**
     * Lecture start in milliseconds since the epoch, formatted into the schedule text.
     */
    private long time;
    /**
     * Totals from the last successful reply, shown on the present and absent cards.
     */
    private int absentee,attendee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_history);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.attendance_history);
        schoolUrl = PreferenceUtils.getProductUrl(this);

        courseId = (TextView) findViewById(R.id.courseId);
        semester = (TextView) findViewById(R.id.semester);
        venue = (TextView) findViewById(R.id.venue);

        cardAbsent = (CardView) findViewById(R.id.cardAbsent);
        cardPresent = (CardView) findViewById(R.id.cardPresent);
        frameLayout = (FrameLayout) findViewById(R.id.frame_container);
        relativeLayout = (RelativeLayout) findViewById(R.id.layoutNoView);
        profileLoadingScreen = (RelativeLayout) findViewById(R.id.profileLoadingScreen);
        linearLayout = (LinearLayout) findViewById(R.id.cardButton);
        totalPresent = (TextView) findViewById(R.id.totalPresent);
        totalAbsent = (TextView) findViewById(R.id.totalAbsent);
        scheduleTime = (TextView) findViewById(R.id.scheduleTime);

        // Without a "course_id" extra the header texts stay as laid out, and the request goes out
        // with lectureId 0.
        if (getIntent().hasExtra("course_id")) {
            this.courseCode = getIntent().getExtras().getString("course_id");
            this.semesterId = getIntent().getExtras().getString("semester_id");
            this.sessionId = getIntent().getExtras().getString("session_id");
            this.venueId = getIntent().getExtras().getString("venue");
            this.lectureId = getIntent().getExtras().getInt("lecture_id");
            this.time = getIntent().getExtras().getLong("time");
            courseId.setText("COURSE ID: " + courseCode);
            // The semester id is title-cased by Helper and followed by the session id.
            semester.setText(Helper.toTitleCase(semesterId) + " semester, " + sessionId);
            venue.setText("@" + venueId);
            Date lectureDate = new Date(time);
            // Both formatters use the device's default locale and time zone. "dd/MM/yyyy" gives a
            // two-digit day and month, and "h:mm aa" gives an hour with no leading zero plus an
            // AM/PM marker; the two parts are joined by a space.
            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy");
            String date = sdfDate.format(lectureDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm aa");
            // This local String shadows the long field only inside this block.
            String time = dateFormat.format(lectureDate);
            scheduleTime.setText(date + " " + time);
        }

        // The present list fills the container first, before either card is tapped.
        StudentPresent studentPresent = new StudentPresent();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever list is in the container, so only one list shows at a time.
        fragmentTransaction.replace(R.id.frame_container, studentPresent);
        fragmentTransaction.commit();

        cardPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentPresent studentPresent = new StudentPresent();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, studentPresent);
                fragmentTransaction.commit();
            }
        });

        // Tapping the absent card swaps in the absent list the same way.
        cardAbsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentAbsent studentAbsent = new StudentAbsent();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, studentAbsent);
                fragmentTransaction.commit();
            }
        });
        // Runs after the default list is placed; the totals fill in when the asynchronous reply
        // arrives.
        getAttendanceHistory();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests the history for lectureId and writes only the two totals. The lists themselves come
     * from the fragments placed in onCreate.
     */
    private void getAttendanceHistory(){
        profileLoadingScreen.setVisibility(View.VISIBLE);
        ScheduleService scheduleService =
                DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<TeacherAttendanceHistory> attendanceHistory = scheduleService.getAttendanceHistory(lectureId);
        attendanceHistory.enqueue(new Callback<TeacherAttendanceHistory>() {
            @Override
            public void onResponse(Call<TeacherAttendanceHistory> call, Response<TeacherAttendanceHistory> response) {
               profileLoadingScreen.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    // A successful reply without a body only hides the loading cover, so the
                    // totals keep their layout text.
                    if (response.body() != null) {
                        TeacherAttendanceHistory teacherAttendanceHistory = response.body();

                      absentee =   teacherAttendanceHistory.getAbsenteeCount();
                      attendee = teacherAttendanceHistory.getAttendeeCount();

                      // The attendee count goes to the present total and the absentee count to the
                      // absent total.
                      totalPresent.setText(String.valueOf(attendee));
                      totalAbsent.setText(String.valueOf(absentee));

                    }
                } else {
                   // An error status gets the same hidden cards, hidden list and visible no-view
                   // panel as a network failure, but nothing is logged.
                   linearLayout.setVisibility(View.INVISIBLE);
                   frameLayout.setVisibility(View.INVISIBLE);
                   relativeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TeacherAttendanceHistory> call, Throwable t) {
               profileLoadingScreen.setVisibility(View.INVISIBLE);
               linearLayout.setVisibility(View.INVISIBLE);
               frameLayout.setVisibility(View.INVISIBLE);
               relativeLayout.setVisibility(View.VISIBLE);

               // Only the throwable's message is logged; the user sees the no-view panel.
               Log.d(TAG, "cause of error " + t.getMessage());
            }
        });
    }
}
