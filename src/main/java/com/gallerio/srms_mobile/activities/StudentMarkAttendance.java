/*
 * Shows one lecture's schedule details and lets the user mark lecturer attendance for it with a
 * checkbox, talking to a school-specific server through ScheduleService. On creation it reads the
 * lecture id, username and server URL from preferences, then requests the lecturer's attendance
 * history. If that request returns a non-success HTTP status, it falls back to fetching the plain
 * lecture data, which fills the same text views but not the checkbox or photo. Tapping either
 * submit control posts the current checkbox state for that lecture and user. Each request shows
 * the loading overlay before it is enqueued.
 */
package com.gallerio.srms_mobile.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.model.CustomObject;
import com.gallerio.srms_mobile.model.StudentMarkTeacher.StudentMark;
import com.gallerio.srms_mobile.model.TeacherAttendanceHistory.LecturerAttendanceHistory;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lecturer attendance screen. The three Retrofit calls run asynchronously and update views from
 * their callbacks, so every view they touch must be bound before the first request is enqueued.
 */
public class StudentMarkAttendance extends AppCompatActivity {
    private static final String TAG = "StudentMarkAttendance";

    private CircleImageView imageView;
    private TextView name, id, lectureTime, semester,
            venue;
    /**
     * Together with username and schoolUrl, these identify the lecture, the user and the server
     * for every request, and are reused unchanged by both fetches and by submit.
     */
    private int lectureId;
    private String username, schoolUrl;
    /**
     * Set only from the history response: present seeds the checkbox and editable decides whether
     * it can be toggled. Both keep their default false when only the fallback data is loaded.
     */
    private boolean present, editable;

    private Toolbar toolbar;

    private TextView submittext;
    private ImageView submit;
    /**
     * Loading overlay that is made visible while a request is in flight.
     */
    private RelativeLayout relativeLayout;
    private CheckBox checkBox;
    private CoordinatorLayout coordinatorLayout;


    /**
     * Binds every view and reads the preferences before calling getTeacherAttendanceHistory,
     * because that method and its callbacks use relativeLayout, the text views, the checkbox,
     * lectureId, username and schoolUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_attendance);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle("Lecturer Attendance");
        getSupportActionBar().setTitle("Lecturer Attendance");

        // Read once here, so later changes to these preferences are not picked up until the
        // activity is created again.
        lectureId = PreferenceUtils.getLectureId(this);
        username = PreferenceUtils.getUsername(this);
        schoolUrl = PreferenceUtils.getProductUrl(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.profileLoadingScreen);
        submit = (ImageView) findViewById(R.id.submit);
        submittext = (TextView) findViewById(R.id.submittext);
        imageView = (CircleImageView) findViewById(R.id.image);
        name = (TextView) findViewById(R.id.lecturerName);
        id = (TextView) findViewById(R.id.courseId);
        lectureTime = (TextView) findViewById(R.id.lectureTime);
        semester = (TextView) findViewById(R.id.semester);
        venue = (TextView) findViewById(R.id.venue);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.container);
        checkBox = (CheckBox) findViewById(R.id.checkBox);

        getTeacherAttendanceHistory();

        // The submit text and the submit icon both run the same submit, so either control posts
        // the attendance.
        submittext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }


    /**
     * Requests the attendance record for lectureId and the URL-encoded username. A success status
     * fills the screen, including the checkbox and the photo. Any other status falls back to
     * getTeacherData, and a transport failure only shows a snackbar.
     */
    private void getTeacherAttendanceHistory(){
        relativeLayout.setVisibility(View.VISIBLE);

        String encodedUsername = Helper.encodeUrl(username);
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<LecturerAttendanceHistory> call = scheduleService.
                getLecturerAttendance(lectureId,encodedUsername);
        // On Android, Retrofit runs the call off the main thread and delivers both callbacks back
        // on it, so views are updated directly inside them.
        call.enqueue(new Callback<LecturerAttendanceHistory>() {
            @Override
            public void onResponse(Call<LecturerAttendanceHistory> call, Response<LecturerAttendanceHistory> response) {


                    if (response.isSuccessful()) {
                        // On a successful response the overlay is hidden here. On the error path,
                        // getTeacherData takes over the overlay.
                        relativeLayout.setVisibility(View.INVISIBLE);
                        // A successful status with an empty body hides the overlay but leaves
                        // every view as it was.
                        if (response.body() != null) {


                            String teacherName = response.body().getStaff().getFullName();
                            String courseId = response.body().getLectureSchedule().getCourseId();
                            Long teacherLectureTime = response.body().getLectureSchedule().getLectureTime();
                            String teacherSemester =  response.body().getLectureSchedule().getSemesterId();
                            String teacherSession =  response.body().getLectureSchedule().getSessionId();
                            String lecturerImage = response.body().getStaff().getPictureUrl();
                            // The checkbox mirrors the stored attendance and is disabled whenever
                            // the response reports editable as false.
                            present =  response.body().getPresent();
                            editable =  response.body().getEditable();
                            checkBox.setChecked(present);
                            checkBox.setEnabled(editable);



                            // The lecture time is taken as milliseconds since the epoch and must
                            // be present, because the Long is unboxed here. Both patterns use the
                            // device's default locale and time zone, so a lecture at 14:05 local
                            // time shows as the day/month/two-digit-year date followed by 2:05 PM.
                            Date  lectureDate = new Date(teacherLectureTime);
                            String date  = new SimpleDateFormat("dd/MM/yy").format(lectureDate);
                            String time  = new SimpleDateFormat("h:mm aa").format(lectureDate);

                            lectureTime.setText(date + " " + time);
                            semester.setText(Helper.toTitleCase(teacherSemester) + " semester, " + teacherSession);
                            name.setText(teacherName);
                            id.setText(courseId);
                            venue.setText("@ " + response.body().getLectureSchedule().getVenue());


                            //Image loader that loads lecturer image
                            // from server into lecturer image view
                            Glide.with(getApplicationContext())
                                    .load(lecturerImage)
                                    .placeholder(R.drawable.ic_person_black_24dp)
                                    .into(imageView);
                        }
                    } else {
                        // Any non-success status, whatever its code, falls back to the plain
                        // lecture data, and the overlay stays visible into that request.
                        getTeacherData();
                    }


            }

            @Override
            public void onFailure(Call<LecturerAttendanceHistory> call, Throwable t) {
                // A network or conversion failure ends here without trying the fallback request.
                relativeLayout.setVisibility(View.INVISIBLE);
                Helper.makeSnackbar(coordinatorLayout,"unable to fetch attendance", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
            }});
    }

    /**
     * Fallback fetch of the lecture schedule for the same lecture and user. It fills the name,
     * course, time, semester and venue views the same way as the history path, but leaves the
     * checkbox, its enabled state and the photo untouched.
     */
    private void getTeacherData(){
        relativeLayout.setVisibility(View.VISIBLE);

        String encodedUsername = Helper.encodeUrl(username);
        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<StudentMark> call = scheduleService.
                getTeacherData(lectureId,encodedUsername);
        call.enqueue(new Callback<StudentMark>() {
            @Override
            public void onResponse(Call<StudentMark> call, Response<StudentMark> response) {


                // Hidden before the status check, so every response, success or not, clears the
                // overlay that the history request left visible.
                relativeLayout.setVisibility(View.INVISIBLE);

                if (response.isSuccessful()) {
                    if (response.body() != null) {


                        String teacherName = response.body().getStaff().getFullName();
                        String courseId = response.body().getLectureSchedule().getCourseId();
                        Long teacherLectureTime = response.body().getLectureSchedule().getLectureTime();
                        String teacherSemester =  response.body().getLectureSchedule().getSemesterId();
                        String teacherSession =  response.body().getLectureSchedule().getSessionId();

                        Date  lectureDate = new Date(teacherLectureTime);
                        String date  = new SimpleDateFormat("dd/MM/yy").format(lectureDate);
                        String time  = new SimpleDateFormat("h:mm aa").format(lectureDate);

                        lectureTime.setText(date + " " + time);
                        semester.setText(Helper.toTitleCase(teacherSemester) + " semester, " + teacherSession);
                        name.setText(teacherName);
                        id.setText(courseId);
                        venue.setText("@ " + response.body().getLectureSchedule().getVenue());

                    }
                } else {
                    // Shown when the fallback also returns a non-success status.
                    Helper.makeSnackbar(coordinatorLayout,"You cannot view attendance at this time", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                }
            }

            @Override
            public void onFailure(Call<StudentMark> call, Throwable t) {
                // Transport failures here are only logged, so the user sees the overlay disappear
                // with no message.
                relativeLayout.setVisibility(View.INVISIBLE);
                Log.d(TAG, "this is the error " + t.getMessage());
            }});
    }

    /**
     * Posts a CustomObject of lectureId, username and the checkbox state read at tap time, not the
     * present field. The two branches build the same request and differ only in the flag and in
     * the success message.
     */
    private void submit() {

        if (checkBox.isChecked()) {
            relativeLayout.setVisibility(View.VISIBLE);
            ScheduleService submitService = DataServiceGenerator.createService(ScheduleService.class, getApplication(), schoolUrl);
            Call<CustomObject> call = submitService.
                    submitTeacherAttendance(new CustomObject(lectureId, username, true));

            call.enqueue(new Callback<CustomObject>() {
                             @Override
                             public void onResponse(Call<CustomObject> call, Response<CustomObject> response) {
                                 relativeLayout.setVisibility(View.INVISIBLE);
                                 if (response.isSuccessful()) {
                                     if (response.body() != null) {
                                         // response.message() is the HTTP status reason phrase,
                                         // not anything from the body, so the body only decides
                                         // whether a message is shown at all.
                                         String responseMessage = response.message();
                                         Helper.makeSnackbar(coordinatorLayout,responseMessage, Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                                     }
                                 } else {
                                     // Every non-success status gets this fixed text, and the
                                     // server's error body is never read.
                                     Helper.makeSnackbar(coordinatorLayout,"You cannot mark attendance at this time", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();

                                 }
                             }

                             @Override
                             public void onFailure(Call<CustomObject> call, Throwable t) {
                                 relativeLayout.setVisibility(View.INVISIBLE);
                                 Helper.makeSnackbar(coordinatorLayout,"unable to submit attendance", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                             }
                         });

        } else {

            // Same request as the checked branch, but it sends false as the attendance flag.
            relativeLayout.setVisibility(View.VISIBLE);
            ScheduleService submitService = DataServiceGenerator.createService(ScheduleService.class, getApplication(), schoolUrl);
            Call<CustomObject> call = submitService.
                    submitTeacherAttendance(new CustomObject(lectureId, username, false));

            call.enqueue(new Callback<CustomObject>() {
                             @Override
                             public void onResponse(Call<CustomObject> call, Response<CustomObject> response) {
                                 relativeLayout.setVisibility(View.INVISIBLE);
                                 if (response.isSuccessful()) {
                                     if (response.body() != null) {
                                         String responseMessage = response.message();
                                         // Unlike the checked branch, this one appends text
                                         // to the reason phrase.
                                         Helper.makeSnackbar(coordinatorLayout,responseMessage + ", attendance submitted", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                                     }
                                 } else {
                                     Helper.makeSnackbar(coordinatorLayout,"You cannot mark attendance at this time", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();

                                 }
                             }

                             @Override
                             public void onFailure(Call<CustomObject> call, Throwable t) {
                                 relativeLayout.setVisibility(View.INVISIBLE);
                                 Helper.makeSnackbar(coordinatorLayout,"unable to submit attendance", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE).show();
                             }
                         });

        }



    }


    //This function enables to use the toolbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in onCreate, arrives as android.R.id.home and is handled
        // like the system back button. Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
