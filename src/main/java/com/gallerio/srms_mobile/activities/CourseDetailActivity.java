/*
 * Shows the lecture schedule for one course and keeps the local schedule table in step with the
 * server. If the intent carries a course_name extra, the name and code both come from the extras;
 * otherwise both come from preferences. onCreate wires the list and the add button, then starts a
 * sync and the cursor loader. getScheduleRecords fetches the user's lectures, updates or inserts
 * each one, and deletes this course's rows the server no longer lists. The loader queries the
 * content provider for rows matching courseCode and hands the cursor to the list adapter. onResume
 * repeats the sync each time the activity returns to the front.
 */
package com.gallerio.srms_mobile.activities;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.adapter.ScheduleCursorAdapter;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.data.GallerioDbhelper;
import com.gallerio.srms_mobile.model.LectureSchedule;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader id shared by initLoader and restartLoader, so a restart replaces this same loader
     * instead of adding a second one.
     */
    private static final int SCHEDULE_LOADER = 0;
    /**
     * Chosen once, when the class loads, from the device SDK level. The argument is always the
     * course code set in onCreateLoader.
     */
    private static final String SELECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
            "key_course_code = ?" : "course_name LIKE ?";

    private String searchString;
    /**
     * The one slot of this array is overwritten in onCreateLoader just before each query, so its
     * starting value never reaches the provider.
     */
    private String[] selectionArgs = {searchString};

    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    private GallerioDbhelper dbhelper;
    private ListView courseListView;
    /**
     * courseCode selects both the server request and the local query; courseName is written into
     * every row stored during a sync.
     */
    private String courseCode, username, courseName, schoolUrl, courseNCode;
    private CoordinatorLayout coordinatorLayout;
    private RelativeLayout relativeLayout;
    private ScheduleCursorAdapter scheduleAdapter;
    private Toolbar toolbar;
    private FloatingActionButton floatingActionButton;
    private TextView courseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.srmsDarkColor));
        // The Up arrow this enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        coordinatorLayout = findViewById(R.id.coordinator);
        relativeLayout = findViewById(R.id.profileLoadingScreen);

        if (getIntent().hasExtra("course_name")) {
            courseName = getIntent().getExtras().getString("course_name");
            courseCode = getIntent().getExtras().getString("course_code");
            setTitle(courseName);
        } else {
            courseCode = PreferenceUtils.getCourseCode(this);
            courseName = PreferenceUtils.getCourseName(this);
            setTitle(courseName);
        }
        username = PreferenceUtils.getUsername(this);
        schoolUrl = PreferenceUtils.getProductUrl(this);

        courseListView = findViewById(R.id.list);
        View emptyView = findViewById(R.id.empty_view);
        // The empty view shows whenever the adapter has no rows, including before the first cursor
        // arrives.
        courseListView.setEmptyView(emptyView);

        // The adapter starts with no cursor; onLoadFinished supplies one.
        scheduleAdapter = new ScheduleCursorAdapter(this, null);
        courseListView.setAdapter(scheduleAdapter);

        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CourseDetailActivity.this, AddScheduleActivity.class);
                // The id is the one the adapter reports for the clicked row. Appending it gives a
                // row URI: id 12 becomes CONTENT_URI_SCHEDULE/12, which AddScheduleActivity
                // receives as its data.
                intent.setData(ContentUris.withAppendedId(GallerioEntry.CONTENT_URI_SCHEDULE, id));
                startActivity(intent);
            }
        });

        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No data URI is set here, unlike the row click above.
                Intent intent = new Intent(view.getContext(), AddScheduleActivity.class);
                startActivity(intent);
            }
        });
        // The request is only queued here, so the loader can show the rows already stored while
        // the request is still in flight.
        getScheduleRecords();
        getSupportLoaderManager().initLoader(SCHEDULE_LOADER, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up acts like Back, returning to whatever activity is below this one in the
                // stack.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Shows the loading screen and requests this user's schedules for courseCode. On a successful
     * response it brings this course's local rows in line with the server's list. Failures keep the
     * existing rows and show a toast.
     */
    private void getScheduleRecords() {
        relativeLayout.setVisibility(View.VISIBLE);
        // The username is encoded with Helper before it goes into the request.
        String encodedUsername = Helper.encodeUrl(username);
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<List<LectureSchedule>> call = service.getLectureSchedule(encodedUsername, courseCode);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // change views and start toasts directly.
        call.enqueue(new Callback<List<LectureSchedule>>() {
            @Override
            public void onResponse(Call<List<LectureSchedule>> call, Response<List<LectureSchedule>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // this course's rows of lectures the server no longer has are deleted below
                        List<String> gone = new ArrayList<>(Collections.singletonList(courseCode));
                        // Example: for lectures 5 and 9 the loop builds "key_course_code = ? AND
                        // lecture_id NOT IN (?, ?)" with arguments [courseCode, "5", "9"]. This
                        // removes every other row of this course.
                        StringBuilder goneSelection = new StringBuilder("key_course_code = ? AND lecture_id NOT IN (");
                        for (int i = 0; i < response.body().size(); i++) {
                            String courseId = response.body().get(i).getCourseId();
                            int id = response.body().get(i).getLectureId();
                            Long lectureTime = response.body().get(i).getLectureTime();
                            String semesterId = response.body().get(i).getSemesterId();
                            String sessionId = response.body().get(i).getSessionId();
                            String courseGroupId = response.body().get(i).getGroupId();
                            String venue = response.body().get(i).getVenue();
                            Date date = new Date(lectureTime);

                            // Both formats use the device's default time zone and locale, so the
                            // same milliseconds can give different strings on different devices.
                            // "h:mm aa" gives text such as "9:05 AM".
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            String formattedDate = sdf.format(date);
                            SimpleDateFormat sdfTime = new SimpleDateFormat("h:mm aa");
                            String formattedTime = sdfTime.format(date);

                            ContentValues values = new ContentValues();
                            values.put("lecture_id", id);
                            values.put("title", venue);
                            values.put("key_date_milli", lectureTime);
                            values.put("date", formattedDate);
                            values.put("time", formattedTime);
                            // The stored course code is the server's courseId, while the later
                            // delete and the loader query both match on courseCode.
                            values.put("key_course_code", courseId);
                            values.put("course_name", courseName);
                            values.put("course_semester_id", semesterId);
                            values.put("course_session_id", sessionId);
                            values.put("key_course_group_id", courseGroupId);

                            // a stored lecture keeps its row, and so its reminder and the URI its alarm holds
                            if (getContentResolver().update(GallerioEntry.CONTENT_URI_SCHEDULE, values,
                                    "lecture_id = ?", new String[]{String.valueOf(id)}) == 0) {
                                // An insert happens only when the update, which matches by
                                // lecture_id alone, found no row.
                                getContentResolver().insert(GallerioEntry.CONTENT_URI_SCHEDULE, values);
                            }
                            // Ids are added in the same order as the placeholders appended below,
                            // after courseCode in slot one, so each ? lines up with its argument.
                            gone.add(String.valueOf(id));
                            goneSelection.append(i == 0 ? "?" : ", ?");
                        }
                        // The delete runs once, after every lecture has been stored, and is
                        // limited to this course's code.
                        getContentResolver().delete(GallerioEntry.CONTENT_URI_SCHEDULE,
                                goneSelection.append(")").toString(), gone.toArray(new String[0]));
                        relativeLayout.setVisibility(View.INVISIBLE);
                    } else {
                        relativeLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(CourseDetailActivity.this, "unable to fetch course schedule updates", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    relativeLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(CourseDetailActivity.this, "unable to fetch course schedule updates", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<LectureSchedule>> call, Throwable t) {
                relativeLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(CourseDetailActivity.this, "unable to fetch course schedule updates", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "this is the error " + t.getMessage());
            }
        });
        // The restart happens right after the call is queued, not when the response arrives, so it
        // reads the table as it stands at that moment.
        getSupportLoaderManager().restartLoader(SCHEDULE_LOADER, null, this);

        courseListView.setVisibility(View.VISIBLE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        String[] projection = {
                "_id",
                "lecture_id",
                "title",
                "key_date_milli",
                "date",
                "time",
                "before_schedule",
                "before_schedule_no",
                "before_schedule_type",
                "active",
                "key_course_code",
                "course_name"
        };
        // Only this course's rows: the code is matched whole, so "PHY211" does not take in
        // "PHY211L", whose rows stay in the table between visits.
        selectionArgs[0] = courseCode;

        // key_date_milli DESC puts the latest lecture first.
        return new CursorLoader(this, GallerioEntry.CONTENT_URI_SCHEDULE,
                projection, SELECTION, selectionArgs, "key_date_milli DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Update {@link ScheduleCursorAdapter} with this new cursor containing updated schedule data
        if (cursor == null || cursor.isClosed()) {
            // A missing or closed cursor is ignored, and the adapter keeps whatever it showed
            // before.
            return;
        }
        // The support CursorAdapter's swapCursor hands back the old cursor without closing it; the
        // loader owns and closes its cursors.
        scheduleAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor it was showing.
        scheduleAdapter.swapCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreate too, and after every return from AddScheduleActivity, so each
        // visit re-syncs the list.
        getScheduleRecords();
    }
}
