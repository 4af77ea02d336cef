package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.Spinner;

import com.gallerio.srms_mobile.activities.AddScheduleActivity;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.reminder.AlarmScheduler;
import com.gallerio.srms_mobile.reminder.ReminderAlarmService;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LecturePlanTest extends ServerTest {

    private static final long MINUTE = 60000L, HOUR = 3600000L, DAY = 86400000L;
    private Context context;

    @Before
    public void lecturerOpensACourse() throws Exception {
        context = RuntimeEnvironment.getApplication();
        signIn("lecturer1", "STAFF");
        // as CoursesAdapter saves the course tapped
        PreferenceUtils.saveCourseName("Introduction to Computing", context);
        PreferenceUtils.saveCourseCode("CSC101", context);
        PreferenceUtils.saveSemesterId("first", context);
        PreferenceUtils.saveSessionId("2026/2027", context);
        PreferenceUtils.saveGroupId("G1", context);
    }

    private AddScheduleActivity open(Uri data) {
        Intent intent = new Intent(context, AddScheduleActivity.class).setData(data);
        return Robolectric.buildActivity(AddScheduleActivity.class, intent).setup().get();
    }

    /** Tomorrow (plus days) at the hour and minute, as the pickers give it. */
    private static Calendar day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 + days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static void pickDate(AddScheduleActivity screen, Calendar when) {
        screen.findViewById(R.id.dateField).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickTime(AddScheduleActivity screen, Calendar when) {
        screen.findViewById(R.id.timeField).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(AddScheduleActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(AddScheduleActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Turns the reminder on for amount units (position in minute/hour/day), or off when amount is null. */
    private static void remind(AddScheduleActivity screen, String amount, int unit) {
        ((SwitchCompat) screen.findViewById(R.id.reminderSwitch)).setChecked(amount != null);
        if (amount != null) {
            setText(screen, R.id.beforeNumberField, amount);
            ((Spinner) screen.findViewById(R.id.beforeTypeSpinner)).setSelection(unit);
        }
    }

    private void save(AddScheduleActivity screen) {
        screen.findViewById(R.id.saveButton).performClick();
        waitFor(screen::isFinishing);
    }

    /** Plans a lecture of the opened course through the screen. */
    private void plan(Calendar when, String venue, String amount, int unit) {
        AddScheduleActivity screen = open(null);
        pickDate(screen, when);
        pickTime(screen, when);
        setText(screen, R.id.venueField, venue);
        remind(screen, amount, unit);
        save(screen);
    }

    /** The server's lecture, or null. */
    private JsonObject lecture(int lectureId) {
        JsonArray found = server.where("schedules", "lectureId", String.valueOf(lectureId));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Puts the server's lecture into the schedule table as CourseDetailActivity does. */
    private Uri rowOf(int lectureId) {
        JsonObject l = lecture(lectureId);
        long time = l.get("lectureTime").getAsLong();
        ContentValues values = new ContentValues();
        values.put("lecture_id", lectureId);
        values.put("title", l.get("venue").getAsString());
        values.put("key_date_milli", time);
        values.put("date", new SimpleDateFormat("dd/MM/yyyy").format(time));
        values.put("time", new SimpleDateFormat("h:mm aa").format(time));
        values.put("key_course_code", l.get("courseId").getAsString());
        values.put("course_name", "Introduction to Computing");
        values.put("course_semester_id", l.get("semesterId").getAsString());
        values.put("course_session_id", l.get("sessionId").getAsString());
        values.put("key_course_group_id", l.get("groupId").getAsString());
        return context.getContentResolver().insert(GallerioEntry.CONTENT_URI_SCHEDULE, values);
    }

    /** The schedule row of the lecture, or null. */
    private ContentValues row(int lectureId) {
        try (Cursor c = context.getContentResolver().query(GallerioEntry.CONTENT_URI_SCHEDULE, null,
                "lecture_id = ?", new String[]{String.valueOf(lectureId)}, null)) {
            ContentValues values = new ContentValues();
            if (!c.moveToFirst()) {
                return null;
            }
            DatabaseUtils.cursorRowToContentValues(c, values);
            return values;
        }
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void planningALectureStoresItAndSetsItsReminder() {
        Calendar when = day(0, 10, 30);
        plan(when, "Hall C", "30", 0);

        JsonObject stored = lecture(6);
        assertEquals("Hall C", stored.get("venue").getAsString());
        assertEquals(when.getTimeInMillis(), stored.get("lectureTime").getAsLong());
        assertEquals("CSC101", stored.get("courseId").getAsString());
        assertEquals("lecturer1", stored.get("lecturerId").getAsString());
        assertEquals("first", stored.get("semesterId").getAsString());
        assertEquals("2026/2027", stored.get("sessionId").getAsString());
        assertEquals("G1", stored.get("groupId").getAsString());

        ContentValues row = row(6);
        assertEquals("Hall C", row.getAsString("title"));
        assertEquals("10:30 AM", row.getAsString("time"));
        assertEquals("true", row.getAsString("before_schedule"));
        assertEquals("30", row.getAsString("before_schedule_no"));
        assertEquals("minute", row.getAsString("before_schedule_type"));
        assertEquals("true", row.getAsString("active"));
        assertEquals("CSC101", row.getAsString("key_course_code"));

        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(when.getTimeInMillis() - 30 * MINUTE, alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderAlarmService.class.getName(), fires.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(GallerioEntry.CONTENT_URI_SCHEDULE,
                row.getAsLong("_id")), fires.getData());
    }

    @Test
    public void changingALectureUpdatesServerRowAndAlarm() {
        Uri uri = rowOf(2);
        long oldTime = lecture(2).get("lectureTime").getAsLong();
        AddScheduleActivity screen = open(uri);
        assertEquals("Edit lecture", screen.getTitle().toString());
        assertEquals("Hall B", text(screen, R.id.venueField));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(oldTime), text(screen, R.id.dateField));

        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(oldTime);
        when.set(Calendar.HOUR_OF_DAY, 14);
        when.set(Calendar.MINUTE, 15);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        pickTime(screen, when);
        assertEquals("2:15 PM", text(screen, R.id.timeField));
        setText(screen, R.id.venueField, "Hall D");
        remind(screen, "2", 1);
        save(screen);

        assertEquals("Hall D", lecture(2).get("venue").getAsString());
        assertEquals(when.getTimeInMillis(), lecture(2).get("lectureTime").getAsLong());
        assertEquals(5, server.data.getAsJsonArray("schedules").size());
        ContentValues row = row(2);
        assertEquals("Hall D", row.getAsString("title"));
        assertEquals("2:15 PM", row.getAsString("time"));
        assertEquals(when.getTimeInMillis(), (long) row.getAsLong("key_date_milli"));
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(when.getTimeInMillis() - 2 * HOUR, alarm.triggerAtTime);
        assertEquals(uri, shadowOf(alarm.operation).getSavedIntent().getData());
    }

    @Test
    public void deletingALectureRemovesItAndCancelsItsAlarm() {
        Uri uri = rowOf(2);
        new AlarmScheduler().setAlarm(context, System.currentTimeMillis() + HOUR, uri);
        AddScheduleActivity screen = open(uri);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        waitFor(screen::isFinishing);

        assertNull(lecture(2));
        assertNull(row(2));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theReminderPostsANotificationThatOpensTheLecture() {
        plan(day(1, 9, 0), "Lab 2", "1", 2);
        Intent fires = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(ReminderAlarmService.class, fires).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Lecture reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lab 2", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Android 8+ drops a notification whose channel does not exist
        String channel = notification.getChannelId();
        assertTrue(channel != null && manager.getNotificationChannel(channel) != null);

        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals("com.gallerio.srms_mobile.activities.CourseDetailActivity", stack[0].getComponent().getClassName());
        Intent tap = stack[stack.length - 1];
        assertEquals(AddScheduleActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(fires.getData(), tap.getData());
        AddScheduleActivity screen = Robolectric.buildActivity(AddScheduleActivity.class, tap).setup().get();
        assertEquals("Lab 2", text(screen, R.id.venueField));
    }

    @Test
    public void reminderUnitsPastRemindersAndTheOffSwitch() {
        Uri uri = rowOf(2);
        // the screen keeps the lecture time to the minute it shows
        long time = lecture(2).get("lectureTime").getAsLong() / MINUTE * MINUTE;
        AddScheduleActivity screen = open(uri);
        remind(screen, "1", 2);
        save(screen);
        assertEquals(time - DAY, alarms().peekNextScheduledAlarm().triggerAtTime);

        // lecture 2 is two days ahead: a reminder three days before it has passed, so no alarm
        screen = open(uri);
        assertEquals("1", text(screen, R.id.beforeNumberField));
        assertEquals("day", ((Spinner) screen.findViewById(R.id.beforeTypeSpinner)).getSelectedItem());
        remind(screen, "3", 2);
        save(screen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("false", row(2).getAsString("active"));

        screen = open(uri);
        remind(screen, "1", 1);
        save(screen);
        assertFalse(alarms().getScheduledAlarms().isEmpty());
        screen = open(uri);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.reminderSwitch)).isChecked());
        remind(screen, null, 0);
        save(screen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("false", row(2).getAsString("before_schedule"));
    }

    @Test
    public void missingFieldsAndRefusalsKeepTheScreen() {
        AddScheduleActivity screen = open(null);
        pickDate(screen, day(0, 8, 0));
        pickTime(screen, day(0, 8, 0));
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("fill in the date, time, venue and reminder", ShadowToast.getTextOfLatestToast());
        setText(screen, R.id.venueField, "Hall A");
        remind(screen, "", 0);
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("fill in the date, time, venue and reminder", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.isEmpty());
        assertFalse(screen.isFinishing());

        // the lecture was deleted elsewhere: neither a change nor a delete is accepted
        Uri uri = rowOf(2);
        server.data.getAsJsonArray("schedules").remove(lecture(2));
        AddScheduleActivity edit = open(uri);
        setText(edit, R.id.venueField, "Hall E");
        edit.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "unable to save the lecture".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        waitFor(() -> "unable to delete the lecture".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("Hall B", row(2).getAsString("title"));
    }
}
