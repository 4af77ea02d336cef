/*
 * Lets a teacher take attendance for one scheduled lecture, but only from its start time until
 * eight hours after it. Inside that window it asks the school server for the lecture's attendance
 * history, rewrites the local attendance-registration table from the reply, and then adds
 * AttendanceFragment to show the rows. If the history request returns an error status, it falls
 * back to the course's student list and writes those rows instead. The table is emptied before
 * either set of rows is written, and the fragment gets the school URL and course code as
 * arguments.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Context;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.fragments.teacher.AttendanceFragment;
import com.gallerio.srms_mobile.model.Student;
import com.gallerio.srms_mobile.model.TeacherAttendance.Attendance;
import com.gallerio.srms_mobile.model.TeacherAttendance.TeacherAttendanceHistory;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends AppCompatActivity {
    private static final String TAG = AttendanceActivity.class.getSimpleName();

    private Toolbar toolbar;
    private FrameLayout frame_container;
    private RelativeLayout relativeLayout, attendanceStatus;
    private CoordinatorLayout coordinatorLayout;
    /**
     * courseCode comes from the "course_id" extra and is both the key of the roster request and a
     * fragment argument; schoolUrl is the saved product URL that both requests use as their
     * service base.
     */
    private String courseCode, schoolUrl;
    private List<Student> student;
    private List<Attendance> attendances;
    /**
     * Taken from the "lecture_id" extra; it keys the history request and is stored on every
     * inserted row.
     */
    private int lectureId;
    /**
     * Set to the application context in onCreate and returned by getContextApplication; the
     * history callback reads it through that getter, so it is null until an instance has run
     * onCreate.
     */
    public static Context contextApplication;
    /**
     * Keys under which the school URL and course code are placed in the fragment's argument
     * bundle.
     */
    public static final String SCHOOL_URL = "school_url";
    public static final String COURSE_CODE = "course_code";
    private TextView attendanceText;
    /**
     * Lecture start in milliseconds since the epoch, from the "time" extra; it is the start of the
     * eight-hour attendance window.
     */
    private long time;
    private Button goBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.attendance);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        ActionBar actionBar = getSupportActionBar();
        // Stored before any request is sent, so the callbacks can reach it through
        // getContextApplication.
        contextApplication = getApplicationContext();
        actionBar.setDisplayHomeAsUpEnabled(true);
        schoolUrl = PreferenceUtils.getProductUrl(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.profileLoadingScreen);
        frame_container = (FrameLayout) findViewById(R.id.frame_container);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        attendanceStatus = (RelativeLayout) findViewById(R.id.attendanceStatus);
        attendanceText = (TextView) findViewById(R.id.attendanceText);
        goBack = (Button) findViewById(R.id.goBack);

        // Without a "course_id" extra there is no window check and no request; only the views and
        // the back button are set up.
        if(getIntent().hasExtra("course_id")) {
            this.courseCode = getIntent().getExtras().getString("course_id");
            this.lectureId = getIntent().getExtras().getInt("lecture_id");
            this.time = getIntent().getExtras().getLong("time");
            long currentTime = Calendar.getInstance().getTime().getTime();
            Date lectureStart = new Date(this.time);
            Calendar calendar =  Calendar.getInstance();
            calendar.setTime(lectureStart);
            // The window ends eight hours after the start; for example, a lecture starting at
            // 09:00 gives a window end of 17:00.
            calendar.add(Calendar.HOUR, 8);
            Date windowEnd = calendar.getTime();

          //if the current time of the attendance screen is past the time of the scheduled course, show cannot take attendance
            if(currentTime > this.time && currentTime > windowEnd.getTime()){
                attendanceText.setText("Attendance for this course has past the scheduled date and time");
                attendanceStatus.setVisibility(View.VISIBLE);
                Log.d(TAG, "date is shown " + this.time);
            }
            //for an upcoming course, ask to check back later
            else if(currentTime < this.time){
                attendanceText.setText("Scheduled course is upcoming check back later");
                attendanceStatus.setVisibility(View.VISIBLE);
                Log.d(TAG, "date is shown " + this.time);
            }
            else{
                attendanceStatus.setVisibility(View.INVISIBLE);
                getAttendanceHistory();
            }
        }

        // The button leaves the screen the same way as the system back key.
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows the loading cover and requests the saved history for lectureId. A successful reply
     * with a body becomes table rows plus the fragment, an error status hands over to getStudent,
     * and a network failure only shows a message.
     */
    private void getAttendanceHistory(){
        relativeLayout.setVisibility(View.VISIBLE);
        ScheduleService scheduleService =
                DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<TeacherAttendanceHistory> attendanceHistory = scheduleService.getAttendanceHistory(lectureId);
        attendanceHistory.enqueue(new Callback<TeacherAttendanceHistory>() {
            @Override
            public void onResponse(Call<TeacherAttendanceHistory> call, Response<TeacherAttendanceHistory> response) {
                //clear the attendance registration database for the new attendee list
               getContentResolver().delete(GallerioEntry.CONTENT_URI_ATTENDANCE_REG, null, null);
                if (response.isSuccessful()) {
                    relativeLayout.setVisibility(View.INVISIBLE);
                    if (response.body() != null) {
                        // Records the flag as false for a list built from saved history, while
                        // getStudent sets it to true for a plain roster.
                        PreferenceUtils.freshAttendance(false, AttendanceActivity.getContextApplication());
                        attendances = response.body().getAttendances();


                        List<Attendance> attendances = response.body().getAttendances();

                        // One ContentValues is reused for every row. Each branch puts every column
                        // on each pass, so no value carries over from the previous student.
                        // attendance_present and attendance_editable are stored as 0 for true and
                        // 1 for false, the sense StudentAttendanceAdapter reads them in.
                        ContentValues contentValues = new ContentValues();
                        for (int i = 0; i < attendances.size(); i++) {

                            // Present students get checked status 1 and all others 0; apart from
                            // that, both branches put the same columns.
                            if (attendances.get(i).getPresent() == Boolean.TRUE) {
                                contentValues.put("attendance_student_name", attendances.get(i).getStudent().getFullName());
                                contentValues.put("attendance_student_id", attendances.get(i).getStudent().getStudentId());
                                contentValues.put("attendance_course_of_study", attendances.get(i).getStudent().getSubProgram().getSubProgramName());
                                // Here the semester column takes the lecture schedule's session
                                // id, whereas getStudent stores each student's session of
                                // admission.
                                contentValues.put("attendance_semester", attendances.get(i).getLectureSchedule().getSessionId());
                                contentValues.put("attendance_picture_url", attendances.get(i).getStudent().getPictureUrl());
                                contentValues.put("attendance_present", !attendances.get(i).getPresent() ? 1 : 0);
                                contentValues.put("attendance_editable", !attendances.get(i).getEditable() ? 1 : 0);
                                contentValues.put("attendance_checked_status", 1);
                                contentValues.put("attendance_lecture_id", lectureId);
                                getContentResolver().insert(GallerioEntry.CONTENT_URI_ATTENDANCE_REG, contentValues);
                            }
                            else {
                                contentValues.put("attendance_student_name", attendances.get(i).getStudent().getFullName());
                                contentValues.put("attendance_student_id", attendances.get(i).getStudent().getStudentId());
                                contentValues.put("attendance_course_of_study", attendances.get(i).getStudent().getSubProgram().getSubProgramName());
                                contentValues.put("attendance_semester", attendances.get(i).getLectureSchedule().getSessionId());
                                contentValues.put("attendance_picture_url", attendances.get(i).getStudent().getPictureUrl());
                                contentValues.put("attendance_present", !attendances.get(i).getPresent() ? 1 : 0);
                                contentValues.put("attendance_editable", !attendances.get(i).getEditable() ? 1 : 0);
                                contentValues.put("attendance_checked_status", 0);
                                contentValues.put("attendance_lecture_id", lectureId);
                                getContentResolver().insert(GallerioEntry.CONTENT_URI_ATTENDANCE_REG, contentValues);
                            }
                        }

                        // The fragment is added only when the layout provides the container.
                        if(frame_container != null){
                            Bundle bundle = new Bundle();
                            bundle.putString(SCHOOL_URL, schoolUrl);
                            bundle.putString(COURSE_CODE, courseCode);
                            AttendanceFragment attendanceFragment = new AttendanceFragment();
                            attendanceFragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the transaction run even if the
                            // activity state was saved before the reply arrived, where commit
                            // would throw IllegalStateException.
                            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, attendanceFragment).commitAllowingStateLoss();
                        }

                    }
                } else {
                // On an error status the loading cover stays up; getStudent's callback hides it.
                relativeLayout.setVisibility(View.VISIBLE);
                    getStudent();
                }
            }

            @Override
            public void onFailure(Call<TeacherAttendanceHistory> call, Throwable t) {
               // On a network failure no fragment is added; a message says the attendance could
               // not be fetched.
               relativeLayout.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout,
                        "unable to fetch attendance",
                        Snackbar.LENGTH_SHORT,
                        getResources().getColor(R.color.black),
                        Color.WHITE);
                snackbar.show();
            }
        });
    }


    /**
     * Loads the roster for courseCode and writes one row per student, then shows the fragment. It
     * is only called from the error path of getAttendanceHistory, after the table has been
     * cleared.
     */
    private  void getStudent(){

        ScheduleService scheduleService =
                DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<List<Student>> courseStudent = scheduleService.getStudent(courseCode);
        // The flag is set to true before the request is sent, so it stays true even if the request
        // then fails.
        PreferenceUtils.freshAttendance(true, this);
        courseStudent.enqueue(new Callback<List<Student>>() {
            @Override
            public void onResponse(Call<List<Student>> call, Response<List<Student>> response) {
               relativeLayout.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        student = response.body();

                        // Only name, id, course of study, semester, picture and lecture id are
                        // put, so these rows carry no present, editable or checked values. Because
                        // every pass puts the same six keys, each row gets fully overwritten
                        // values.
                        ContentValues contentValues = new ContentValues();
                        for (int i = 0; i < student.size(); i++) {
                            contentValues.put("attendance_student_name", student.get(i).getFullName());
                            contentValues.put("attendance_student_id", student.get(i).getStudentId());
                            contentValues.put("attendance_course_of_study", student.get(i).getSubProgram().getSubProgramName());
                            // The student's session of admission fills the semester column here.
                            contentValues.put("attendance_semester", student.get(i).getSessionOfAdmission());
                            contentValues.put("attendance_picture_url", student.get(i).getPictureUrl());
                            contentValues.put("attendance_lecture_id", lectureId);
                            getContentResolver().insert(GallerioEntry.CONTENT_URI_ATTENDANCE_REG, contentValues);
                        }

                        if(frame_container != null){
                            Bundle bundle = new Bundle();
                            bundle.putString(SCHOOL_URL, schoolUrl);
                            bundle.putString(COURSE_CODE, courseCode);
                            AttendanceFragment attendanceFragment = new AttendanceFragment();
                            attendanceFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, attendanceFragment).commitAllowingStateLoss();
                        }
                    }
                } else {
                    Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout,
                            "error fetching student records",
                            Snackbar.LENGTH_SHORT,
                            getResources().getColor(R.color.black),
                            Color.WHITE);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<List<Student>> call, Throwable t) {
               // On a network failure the throwable's message becomes the snackbar text and is
               // also logged.
               relativeLayout.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout,
                        t.getMessage(),
                        Snackbar.LENGTH_SHORT,
                        getResources().getColor(R.color.black),
                        Color.WHITE);
                snackbar.show();
                Log.d(TAG, "this is the problem " + t.getMessage());
            }
        });

    }


    /**
     * The toolbar's up arrow acts as back; any other item goes to the default handling.
     */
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
        * Returns the application context saved in onCreate, or null if no AttendanceActivity has
        * been created yet.
        */
       public  static  Context getContextApplication(){
        return  contextApplication;
    }

}
