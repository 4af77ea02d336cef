/*
 * Shows one course's lecture schedule with a status for each lecture, combining two server
 * requests with a local content-provider table. onCreate picks the course code from the intent or
 * from preferences and calls fetchSchedules, which sorts the returned schedule list and passes it
 * to getStatus. getStatus fetches the user's attendance, clears the schedule-history table, writes
 * one row per lecture marked present, upcoming or absent, and then starts the loader. The
 * CursorLoader reads that table back, and onLoadFinished hands a non-empty cursor to the adapter.
 * Whether a lecture is upcoming or past is judged against currentTime, which is fixed once in
 * onCreate.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.StudentScheduleListAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.model.ScheduleList;
import com.gallerio.srms_mobile.model.ScheduleListResponse;
import com.gallerio.srms_mobile.model.StudentHistory.AttendanceHistory;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentCourseSchedule extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id passed to initLoader; a loader that already exists with this id is reused instead
     * of being created again.
     */
    private static final int STUDENT_COURSE_LOADER = 0;
    /**
     * Shared comparator that orders ScheduleList items by ascending lecture time, through
     * LectureTime.
     */
    public static final Comparator<ScheduleList> scheduleListComparator = new LectureTime();
    private RecyclerView recyclerView;
    private StudentScheduleListAdapter adapter;
    private Toolbar toolbar;
    private String courseCode;
    /**
     * Intent extra key that also carries the course code into StudentAttendanceHistory.
     */
    public static final String COURSE_ID = "course_id";
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout relativeLayout;
    private String schoolUrl;
    private String username;
    /**
     * Snapshot taken once in onCreate. Every upcoming-or-past decision in getStatus uses this
     * instant, not the time the responses arrive.
     */
    private Date currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_course_schedule);

        Intent intent = getIntent();

        // A course code passed in the intent takes precedence; otherwise the code stored in
        // preferences is used.
        if(intent.hasExtra(COURSE_ID)){
            courseCode = getIntent().getExtras().getString(COURSE_ID);
        }else {
            courseCode = PreferenceUtils.getCourseCode(this);
        }
        schoolUrl = PreferenceUtils.getProductUrl(this);
        username = PreferenceUtils.getUsername(getApplicationContext());
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(courseCode + " " +"Schedule");

        currentTime = Calendar.getInstance().getTime();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // The adapter is attached with no data; rows reach it only through onLoadFinished after
        // the table is rewritten.
        adapter = new StudentScheduleListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.container);
        relativeLayout = (RelativeLayout)findViewById(R.id.profileLoadingScreen);

         // Starts the chain fetchSchedules, then getStatus, then startLoader; each step begins
         // only from the previous step's success callback.
         fetchSchedules();

    }



    /**
     * Requests every schedule entry for courseCode. On success it sorts the entries and hands them
     * to getStatus; on an error response or failure it hides the overlay and shows a short
     * snackbar.
     */
    private void fetchSchedules(){

        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class,this,schoolUrl);

        Call<List<ScheduleList>>listStudentCourseSchedule = scheduleService.getStudentCourseSchedules(courseCode);

        listStudentCourseSchedule.enqueue(new Callback<List<ScheduleList>>() {
            @Override
            public void onResponse(Call<List<ScheduleList>> call, final Response<List<ScheduleList>> response) {

                if(response.isSuccessful()){

                    if(response.body()!= null) {

                        List<ScheduleList>scheduleResponse = response.body();


                        // Sorts by ScheduleList's own natural ordering, not through
                        // scheduleListComparator. ScheduleList must therefore implement
                        // Comparable.
                        Collections.sort(scheduleResponse);

                        // Called before the empty check, so even an empty schedule list still
                        // clears the history table once the attendance request succeeds.
                        getStatus(scheduleResponse);




                        // With no schedules, getStatus's insert loops never run and never hide the
                        // overlay, so it is hidden here. The indefinite snackbar stays until it is
                        // dismissed.
                        if(scheduleResponse.size() == 0){
                            relativeLayout.setVisibility(View.INVISIBLE);
                            Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout, "no schedule for this lecture at this time !!", Snackbar.LENGTH_INDEFINITE, getResources().getColor(R.color.black), Color.WHITE);

                            snackbar.show();

                        }
                }}
                else {
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout, "unable to fetch schedule", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE);
                    snackbar.show();


                }

            }

            @Override
            public void onFailure(Call<List<ScheduleList>> call, Throwable t) {

                relativeLayout.setVisibility(View.INVISIBLE);

                Snackbar snackbar = Helper.makeSnackbar(coordinatorLayout, "unable to fetch schedule", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.black), Color.WHITE);

                snackbar.show();
            }
        });
    }

    /**
     * Second request: fetches the user's attendance for the course, classifies each schedule
     * entry, and rewrites the local history table from scratch. The overlay is hidden in every
     * outcome except a successful response with an empty schedule list, which fetchSchedules
     * covers.
     */
    private void getStatus(final List<ScheduleList>scheduleResponse){

        String encodedUserName = Helper.encodeUrl(username);

        ScheduleService scheduleService = DataServiceGenerator.createService(ScheduleService.class,this,schoolUrl);

        Call<List<AttendanceHistory>>getAttendance = scheduleService.getAttendance(encodedUserName,courseCode);

        getAttendance.enqueue(new Callback<List<AttendanceHistory>>() {
            @Override
            public void onResponse(Call<List<AttendanceHistory>> call, Response<List<AttendanceHistory>> response) {

                // Only a successful, non-null response touches the table. In any other case
                // nothing is deleted or inserted and the loader is not started.
                if(response.isSuccessful() && response.body() != null){

                    // A delete with no selection removes the rows from an earlier fetch, so the
                    // inserts below replace the table rather than add to it.
                    getContentResolver().delete(GallerioEntry.CONTENT_URI_COURSE_SCHEDULE_HISTORY,null,null);

                    // The schedule is split into two lists so that upcoming lectures come before
                    // past ones in the table.
                    List<ScheduleListResponse>upcomingList = new ArrayList<ScheduleListResponse>();

                    List<ScheduleListResponse>passedList = new ArrayList<ScheduleListResponse>();

                    for( int i = 0 ; i < scheduleResponse.size() ; i++) {


                        // Copies course, lecture, semester, session, time and venue from each
                        // ScheduleList into a ScheduleListResponse; both branches copy the same
                        // fields.
                        ScheduleListResponse scheduleListResponse = new ScheduleListResponse();



                        // Compares epoch milliseconds, and a lecture at exactly currentTime counts
                        // as upcoming. Example: with currentTime 1000 and sorted times [500, 900,
                        // 1200, 1500], upcoming is [1200, 1500] and passed is [500, 900].
                        if(currentTime.getTime()<= scheduleResponse.get(i).getLectureTime()) {
                            scheduleListResponse.setCourseId(scheduleResponse.get(i).getCourseId());
                            scheduleListResponse.setLectureId(scheduleResponse.get(i).getLectureId());
                            scheduleListResponse.setSemesterId(scheduleResponse.get(i).getSemesterId());
                            scheduleListResponse.setSessionId(scheduleResponse.get(i).getSessionId());
                            scheduleListResponse.setLectureTime(scheduleResponse.get(i).getLectureTime());
                            scheduleListResponse.setVenue(scheduleResponse.get(i).getVenue());


                            upcomingList.add(scheduleListResponse);

                        }else {
                            scheduleListResponse.setCourseId(scheduleResponse.get(i).getCourseId());
                            scheduleListResponse.setLectureId(scheduleResponse.get(i).getLectureId());
                            scheduleListResponse.setSemesterId(scheduleResponse.get(i).getSemesterId());
                            scheduleListResponse.setSessionId(scheduleResponse.get(i).getSessionId());
                            scheduleListResponse.setLectureTime(scheduleResponse.get(i).getLectureTime());
                            scheduleListResponse.setVenue(scheduleResponse.get(i).getVenue());


                            passedList.add(scheduleListResponse);

                        }}

                        // Continuing the example, upcomingList becomes [1200, 1500, 500, 900]:
                        // future lectures first, then past ones, each part still in ascending
                        // order.
                        upcomingList.addAll(passedList);




                    List<AttendanceHistory>attendanceHistoryList = response.body();

                    // With attendance records, one row is written for every schedule.
                    if(attendanceHistoryList.size() != 0) {
                            for(int j = 0 ; j < upcomingList.size() ; j++){
                                ContentValues contentValues = new ContentValues();
                                boolean attended = false;
                                for(AttendanceHistory attendanceHistory : attendanceHistoryList){
                                    // Every record is checked with no early exit, and OR-ing keeps
                                    // true once any record matches. Boolean.TRUE.equals treats a
                                    // null present flag as not present.
                                    attended |= Boolean.TRUE.equals(attendanceHistory.getPresent())
                                            && attendanceHistory.getLectureSchedule().getLectureTime().equals(upcomingList.get(j).getLectureTime());
                                }

                                // A lecture counts as attended when a record that says present
                                // has the schedule's time; lecture ids are not compared.
                                if(attended){

                                    // Status precedence is present, then upcoming, then absent. A
                                    // future lecture that already has a matching present record is
                                    // stored as present. The schedule_id column receives the
                                    // course id, while the lecture id goes to course_lecture_id.
                                    contentValues.put("schedule_id",upcomingList.get(j).getCourseId());
                                    // The time is stored as its millisecond count in text form, so
                                    // 1500 becomes "1500".
                                    contentValues.put("course_schedule_date",String.valueOf(upcomingList.get(j).getLectureTime()));
                                    contentValues.put("course_schedule_semester",upcomingList.get(j).getSemesterId());
                                    contentValues.put("course_schedule_location", upcomingList.get(j).getVenue());
                                    contentValues.put("course_lecture_id", String.valueOf(upcomingList.get(j).getLectureId()));
                                    contentValues.put("course_schedule_status","present");
                                }
                                else if(currentTime.getTime()<= upcomingList.get(j).getLectureTime()){

                                    contentValues.put("schedule_id",upcomingList.get(j).getCourseId());
                                    contentValues.put("course_schedule_date",String.valueOf(upcomingList.get(j).getLectureTime()));
                                    contentValues.put("course_schedule_semester",upcomingList.get(j).getSemesterId());
                                    contentValues.put("course_schedule_location", upcomingList.get(j).getVenue());
                                    contentValues.put("course_lecture_id", String.valueOf(upcomingList.get(j).getLectureId()));
                                    contentValues.put("course_schedule_status","upcoming");

                                }
                                else {
                                    contentValues.put("schedule_id",upcomingList.get(j).getCourseId());
                                    contentValues.put("course_schedule_date",String.valueOf(upcomingList.get(j).getLectureTime()));
                                    contentValues.put("course_schedule_semester",upcomingList.get(j).getSemesterId());
                                    contentValues.put("course_schedule_location", upcomingList.get(j).getVenue());
                                    contentValues.put("course_lecture_id", String.valueOf(upcomingList.get(j).getLectureId()));
                                    contentValues.put("course_schedule_status","absent");

                                }

                                // Runs on every iteration; the overlay is hidden as soon as the
                                // first row is written.
                                relativeLayout.setVisibility(View.INVISIBLE);
                                getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_SCHEDULE_HISTORY,contentValues);
                            }







                    }else {

                        // With no attendance records, nothing can be present, so the status
                        // depends only on time: upcoming if at or after currentTime, otherwise
                        // absent.
                        for(int i = 0 ; i < upcomingList.size() ; i++){

                            ContentValues contentValues = new ContentValues();

                            if(currentTime.getTime()<= upcomingList.get(i).getLectureTime()) {

                                contentValues.put("schedule_id",upcomingList.get(i).getCourseId());
                                contentValues.put("course_schedule_date", String.valueOf(upcomingList.get(i).getLectureTime()));
                                contentValues.put("course_schedule_semester",upcomingList.get(i).getSemesterId());
                                contentValues.put("course_schedule_location", upcomingList.get(i).getVenue());
                                contentValues.put("course_lecture_id", String.valueOf(upcomingList.get(i).getLectureId()));
                                contentValues.put("course_schedule_status","upcoming");

                            }else {
                                contentValues.put("schedule_id",upcomingList.get(i).getCourseId());
                                contentValues.put("course_schedule_date",String.valueOf(upcomingList.get(i).getLectureTime()));
                                contentValues.put("course_schedule_semester",upcomingList.get(i).getSemesterId());
                                contentValues.put("course_schedule_location", upcomingList.get(i).getVenue());
                                contentValues.put("course_lecture_id", String.valueOf(upcomingList.get(i).getLectureId()));
                                contentValues.put("course_schedule_status","absent");

                            }

                            relativeLayout.setVisibility(View.INVISIBLE);
                            getContentResolver().insert(GallerioEntry.CONTENT_URI_COURSE_SCHEDULE_HISTORY,contentValues);
                           }

                    }
                    // the loader starts once every row is written: a first load started between
                    // inserts could miss the later ones and keep showing part of the list
                    startLoader();
                } else {
                    // Nothing is written, so rows from any earlier successful fetch stay in the
                    // table, and the loader is not started.
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(StudentCourseSchedule.this, "please try again", Toast.LENGTH_SHORT).show();
                }}

            @Override
            public void onFailure(Call<List<AttendanceHistory>> call, Throwable t) {

                relativeLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(StudentCourseSchedule.this, "please try again", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void startLoader(){
        // initLoader creates the CursorLoader on the first call. If one with this id already
        // exists, it is reused and its last result may be delivered again instead of a fresh
        // query.
        this.getSupportLoaderManager().initLoader(STUDENT_COURSE_LOADER, null, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.attendance_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.attendance_history){

            // The course code goes along so the history screen requests the same course. finish()
            // then closes this screen, so pressing back from the history does not return to it.
            Intent intent = new Intent(this, StudentAttendanceHistory.class);
            intent.putExtra(COURSE_ID,courseCode);
            startActivity(intent);
            finish();
            return true;

        }if (id == android.R.id.home){
          onBackPressed();
          return true;
      }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Columns match the keys written in getStatus, plus the table's _id.
        String[] projection = new String[]{
                "_id",
                "schedule_id",
                "course_schedule_date",
                "course_schedule_semester",
                "course_schedule_location",
                "course_lecture_id",
                "course_schedule_status"
        };

        // With no selection and no sort order, every row is read in the provider's own order,
        // which is the upcoming-then-past order they were inserted in only if the provider keeps
        // it.
        return new CursorLoader(this,
                GallerioEntry.CONTENT_URI_COURSE_SCHEDULE_HISTORY,
                projection,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A null or empty cursor is ignored, and the adapter keeps whatever it showed before.
        if( data == null || data.getCount() < 1){

            return;

        }else {

            adapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Orders by lecture time ascending, using compareTo on the values returned by getLectureTime;
     * for example, times 1500 and 900 compare so that 900 comes first.
     */
    static class LectureTime implements Comparator<ScheduleList> {

        @Override
        public int compare(ScheduleList scheduleList1, ScheduleList scheduleList2) {
            return scheduleList1.getLectureTime().compareTo(scheduleList2.getLectureTime());
        }
    }
}
