/*
 * Creates, edits or deletes one lecture schedule, asking the server first and changing local state
 * only when that call succeeds. With no intent data the course values come from PreferenceUtils.
 * With a row URI, showSchedule loads the form and course values from the provider, along with the
 * lectureId that the update and delete calls send. The date and time pickers write text that
 * saveSchedule later parses back into epoch milliseconds. On a successful response the row is
 * inserted or updated through the content resolver, the reminder alarm is set or cancelled on that
 * row URI, and the screen closes.
 */
package com.gallerio.srms_mobile.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.gallerio.srms_mobile.R;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.model.Schedule;
import com.gallerio.srms_mobile.model.ScheduleDeleteResponse;
import com.gallerio.srms_mobile.model.ScheduleResponse;
import com.gallerio.srms_mobile.networking.api.services.ScheduleService;
import com.gallerio.srms_mobile.networking.generators.DataServiceGenerator;
import com.gallerio.srms_mobile.reminder.AlarmScheduler;
import com.gallerio.srms_mobile.utils.Helper;
import com.gallerio.srms_mobile.utils.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plans a lecture of the course last opened from CoursesAdapter (no data), or changes or deletes
 * the lecture of one schedule row (data schedule-path/{_id}). The server is told first; on success
 * the schedule row is written through the provider and the reminder alarm is set or cancelled.
 */
public class AddScheduleActivity extends AppCompatActivity {

    private static final String TAG = AddScheduleActivity.class.getSimpleName();
    // Length of one minute, hour and day, in the order of R.array.reminder_units
    private static final long[] UNIT_MILLIS = {60000L, 3600000L, 86400000L};

    /**
     * Null when planning a new lecture, otherwise the schedule row being edited; it decides create
     * versus update, whether the delete item appears, and which URI the alarm is tied to.
     */
    private Uri scheduleUri;
    /**
     * Server id of the lecture, set only by showSchedule; it stays 0 for a new lecture and is what
     * the update and delete calls send.
     */
    private int lectureId;
    /**
     * Course and session values are copied into every Schedule sent and every row written;
     * username goes out as the lecturer id and schoolUrl is the base address handed to
     * DataServiceGenerator.
     */
    private String courseCode, courseName, semesterId, sessionId, groupId, username, schoolUrl;
    private EditText dateField, timeField, venueField, beforeNumberField;
    private SwitchCompat reminderSwitch;
    private Spinner beforeTypeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_schedule);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dateField = findViewById(R.id.dateField);
        timeField = findViewById(R.id.timeField);
        venueField = findViewById(R.id.venueField);
        reminderSwitch = findViewById(R.id.reminderSwitch);
        beforeNumberField = findViewById(R.id.beforeNumberField);
        beforeTypeSpinner = findViewById(R.id.beforeTypeSpinner);

        username = PreferenceUtils.getUsername(this);
        schoolUrl = PreferenceUtils.getProductUrl(this);

        // The data URI alone picks the mode, so the same screen serves both adding and editing.
        scheduleUri = getIntent().getData();
        if (scheduleUri == null) {
            setTitle(R.string.add_lecture);
            // the course chosen in CoursesAdapter
            courseCode = PreferenceUtils.getCourseCode(this);
            courseName = PreferenceUtils.getCourseName(this);
            semesterId = PreferenceUtils.getSemesterId(this);
            sessionId = PreferenceUtils.getSessionId(this);
            groupId = PreferenceUtils.getGroupId(this);
        } else {
            setTitle(R.string.edit_lecture);
            // Runs after the views are bound, because it writes straight into them and also
            // replaces the course values.
            showSchedule();
        }

        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate();
            }
        });
        timeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime();
            }
        });
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSchedule();
            }
        });
    }

    /** Fills the screen and the course values from the schedule row. */
    private void showSchedule() {
        // Queries the whole row with no projection, so every column read below is present; an item
        // URI makes the provider select by _id, giving at most one row.
        Cursor cursor = getContentResolver().query(scheduleUri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                lectureId = cursor.getInt(cursor.getColumnIndex("lecture_id"));
                venueField.setText(GallerioDatabaseContract.getColumnString(cursor, "title"));
                dateField.setText(GallerioDatabaseContract.getColumnString(cursor, "date"));
                timeField.setText(GallerioDatabaseContract.getColumnString(cursor, "time"));
                courseCode = GallerioDatabaseContract.getColumnString(cursor, "key_course_code");
                courseName = GallerioDatabaseContract.getColumnString(cursor, "course_name");
                semesterId = GallerioDatabaseContract.getColumnString(cursor, "course_semester_id");
                sessionId = GallerioDatabaseContract.getColumnString(cursor, "course_session_id");
                groupId = GallerioDatabaseContract.getColumnString(cursor, "key_course_group_id");
                // The switch is stored as the text of a boolean (saveSchedule writes it with
                // String.valueOf), so only the exact string true checks it.
                reminderSwitch.setChecked(Boolean.TRUE.toString().equals(
                        GallerioDatabaseContract.getColumnString(cursor, "before_schedule")));
                beforeNumberField.setText(GallerioDatabaseContract.getColumnString(cursor, "before_schedule_no"));
                // The spinner position is found from the index of the stored label in
                // R.array.reminder_units, so the stored text has to be one of those labels for the
                // same unit to be selected again.
                String type = GallerioDatabaseContract.getColumnString(cursor, "before_schedule_type");
                if (type != null) {
                    beforeTypeSpinner.setSelection(Arrays.asList(
                            getResources().getStringArray(R.array.reminder_units)).indexOf(type));
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    private void pickDate() {
        // The dialog opens on today's date, not on the date already in the field.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass through
                // unchanged; the current time of day stays in the Calendar, but the pattern below
                // drops it.
                date.set(year, month, dayOfMonth);
                // the pattern of the date column (CourseDetailActivity)
                dateField.setText(new SimpleDateFormat("dd/MM/yyyy").format(date.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime() {
        Calendar now = Calendar.getInstance();
        // The false argument opens the picker in twelve-hour mode.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                try {
                    // Builds 24-hour HH:mm text, such as 14:05 for 2:05 pm, and turns it into
                    // twelve-hour form for display; saveSchedule converts it back before parsing,
                    // so both Helper conversions must agree. A parse failure is only logged and
                    // leaves the field as it was.
                    timeField.setText(Helper.convertToTwelveHrs(
                            String.format(Locale.US, "%02d:%02d", hourOfDay, minute)));
                } catch (ParseException e) {
                    Log.e(TAG, "pickTime: " + e.getMessage());
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    /**
     * Validates the form, sends a create or update call, and writes the row and handles the alarm
     * only inside the success callback; the locals are final so the anonymous callback can still
     * read them after this method returns.
     */
    private void saveSchedule() {
        final String date = dateField.getText().toString();
        final String time = timeField.getText().toString();
        final String venue = venueField.getText().toString().trim();
        final boolean remind = reminderSwitch.isChecked();
        final String beforeNumber = beforeNumberField.getText().toString();
        final String beforeType = beforeTypeSpinner.getSelectedItem().toString();
        // The spinner position indexes UNIT_MILLIS directly, so R.array.reminder_units must list
        // minutes, hours and days in that order and hold no more than three entries.
        final long unitMillis = UNIT_MILLIS[beforeTypeSpinner.getSelectedItemPosition()];
        // The reminder count is required only while the switch is on; a venue that is empty after
        // trimming also stops the save.
        if (date.isEmpty() || time.isEmpty() || venue.isEmpty() || (remind && beforeNumber.isEmpty())) {
            Toast.makeText(this, "fill in the date, time, venue and reminder", Toast.LENGTH_SHORT).show();
            return;
        }
        final long lectureTime;
        try {
            // The dd/MM/yyyy date and the 24-hour form of the time, such as 09:30, are joined into
            // one string and parsed to epoch milliseconds in the device's default time zone; text
            // that fits neither pattern shows the invalid toast and nothing is sent.
            lectureTime = new SimpleDateFormat("dd/MM/yyyy HH:mm")
                    .parse(date + " " + Helper.convertToTwentyfourHrs(time)).getTime();
        } catch (ParseException e) {
            Toast.makeText(this, "invalid date or time", Toast.LENGTH_SHORT).show();
            return;
        }

        Schedule schedule = new Schedule();
        schedule.setCourseId(courseCode);
        schedule.setLecturerId(username);
        schedule.setLectureTime(lectureTime);
        schedule.setVenue(venue);
        schedule.setSemesterId(semesterId);
        schedule.setSessionId(sessionId);
        schedule.setGroupId(groupId);
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        Call<ScheduleResponse> call;
        // The lecture id is set only when updating, so a new lecture goes out without one.
        if (scheduleUri == null) {
            call = service.createSchedule(schedule);
        } else {
            schedule.setLectureId(lectureId);
            call = service.updateSchedule(schedule);
        }
        call.enqueue(new Callback<ScheduleResponse>() {
            @Override
            public void onResponse(Call<ScheduleResponse> call, Response<ScheduleResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Example: with the reminder on and 30 minutes, alarmTime = lectureTime − 30 ×
                    // 60000 = lectureTime − 1,800,000 ms; with the reminder off it is 0 and is
                    // never used for an alarm.
                    long alarmTime = remind ? lectureTime - Long.parseLong(beforeNumber) * unitMillis : 0;
                    // an alarm is set only for a reminder still to come
                    boolean active = remind && alarmTime > System.currentTimeMillis();

                    ContentValues values = new ContentValues();
                    // The stored lecture id is the one in the response body, not the lectureId
                    // field, for both new and edited lectures.
                    values.put("lecture_id", response.body().getLectureId());
                    values.put("title", venue);
                    values.put("key_date_milli", lectureTime);
                    values.put("date", date);
                    values.put("time", time);
                    values.put("before_schedule", String.valueOf(remind));
                    values.put("before_schedule_no", beforeNumber);
                    values.put("before_schedule_type", beforeType);
                    // Stored as text, like before_schedule; it is false when the reminder is off
                    // or its time has already passed.
                    values.put("active", String.valueOf(active));
                    values.put("key_course_code", courseCode);
                    values.put("course_name", courseName);
                    values.put("course_semester_id", semesterId);
                    values.put("course_session_id", sessionId);
                    values.put("key_course_group_id", groupId);
                    // An insert yields the new row's URI to key the alarm; an update reuses the
                    // existing URI, so the alarm calls below target the same URI as earlier saves
                    // of this row.
                    Uri uri = scheduleUri;
                    if (uri == null) {
                        uri = getContentResolver().insert(GallerioEntry.CONTENT_URI_SCHEDULE, values);
                    } else {
                        getContentResolver().update(uri, values, null, null);
                    }

                    if (active) {
                        new AlarmScheduler().setAlarm(getApplicationContext(), alarmTime, uri);
                    } else {
                        // Cancelling also covers an edit that turned the reminder off or moved it
                        // into the past.
                        new AlarmScheduler().cancelAlarm(getApplicationContext(), uri);
                    }
                    Toast.makeText(AddScheduleActivity.this, "lecture saved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A non-2xx response or an empty body leaves the form open, and nothing local
                    // changes.
                    Toast.makeText(AddScheduleActivity.this, "unable to save the lecture", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ScheduleResponse> call, Throwable t) {
                Toast.makeText(AddScheduleActivity.this, "unable to save the lecture", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "this is the error " + t.getMessage());
            }
        });
    }

    /**
     * Reachable only from the delete item, which onCreateOptionsMenu adds just for an existing
     * row, so scheduleUri and lectureId were already set by onCreate and showSchedule.
     */
    private void deleteSchedule() {
        ScheduleService service = DataServiceGenerator.createService(ScheduleService.class, this, schoolUrl);
        service.deleteSchedule(lectureId).enqueue(new Callback<ScheduleDeleteResponse>() {
            @Override
            public void onResponse(Call<ScheduleDeleteResponse> call, Response<ScheduleDeleteResponse> response) {
                if (response.isSuccessful()) {
                    // Only a successful response touches local state: the alarm is cancelled on
                    // the row URI first, then the row itself is deleted.
                    new AlarmScheduler().cancelAlarm(getApplicationContext(), scheduleUri);
                    getContentResolver().delete(scheduleUri, null, null);
                    Toast.makeText(AddScheduleActivity.this, "lecture deleted", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddScheduleActivity.this, "unable to delete the lecture", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ScheduleDeleteResponse> call, Throwable t) {
                Toast.makeText(AddScheduleActivity.this, "unable to delete the lecture", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "this is the error " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // only an existing lecture can be deleted
        if (scheduleUri != null) {
            getMenuInflater().inflate(R.menu.menu_add_schedule, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like back and returns to the screen that started this one.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_delete:
                deleteSchedule();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
