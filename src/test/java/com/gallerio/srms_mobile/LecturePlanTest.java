/*
 * Robolectric tests of a lecturer's lecture plan for one course: adding, changing and deleting
 * lectures, the reminder alarms those saves set or cancel, the notification an alarm posts, and
 * the refusals. Before each test lecturer1 opens CSC101 and its three lectures load. tapFab or
 * tapLecture opens the edit screen and pauses the course screen; the pickers and fields are
 * filled; save or closes waits for the edit screen to finish and resumes the course screen.
 * lectures then waits until the list matches the provider before reading it. Server records,
 * provider rows and scheduled alarms are checked against what the list shows.
 */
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.gallerio.srms_mobile.activities.AddScheduleActivity;
import com.gallerio.srms_mobile.activities.CourseDetailActivity;
import com.gallerio.srms_mobile.activities.TeacherActivity;
import com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry;
import com.gallerio.srms_mobile.fragments.teacher.CoursesFragment;
import com.gallerio.srms_mobile.fragments.teacher.SchedulesFragment;
import com.gallerio.srms_mobile.reminder.AlarmScheduler;
import com.gallerio.srms_mobile.reminder.ReminderAlarmService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LecturePlanTest extends ServerTest {

    /**
     * Millisecond lengths of the three reminder units, used to work out expected trigger times; a
     * 30-minute reminder, for example, fires 30 * 60000 = 1,800,000 ms before the lecture.
     */
    private static final long MINUTE = 60000L, HOUR = 3600000L, DAY = 86400000L;
    private Context context;
    private TeacherActivity home;
    /**
     * Kept as a controller rather than an activity, so started and closes can pause, stop, restart
     * and resume the course screen around the edit screen, as a back stack would.
     */
    private ActivityController<CourseDetailActivity> detail;

    /** lecturer1 taps Introduction to Computing in My courses: its lectures Hall B (in 48 h), Hall A, Hall A. */
    @Before
    public void lecturerOpensACourse() throws Exception {
        context = RuntimeEnvironment.getApplication();
        signIn("lecturer1", "STAFF");
        home = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        // Child 0 of the two-course list is the course tapped, CSC101, as the waits below show.
        LecturerTest.laidOut(LecturerTest.tab(home, CoursesFragment.class), R.id.recycler_view, 2)
                .getChildAt(0).performClick();
        // The course screen is built from the intent the home started, so it receives the tapped
        // course.
        detail = Robolectric.buildActivity(CourseDetailActivity.class, nextStarted(home)).setup();
        // onCreate and onResume both fetch
        waitFor(() -> server.log.stream().filter(l -> l.endsWith("/schedules/lecturer1/CSC101")).count() == 2);
        assertEquals(3, lectures().size());
    }

    /** The texts of the course's lecture rows, top to bottom, once the list shows the server's answer. */
    private List<List<String>> lectures() {
        CourseDetailActivity screen = detail.get();
        ListView list = screen.findViewById(R.id.list);
        // the answer is written to the provider, and the list reloads from it in the background
        waitFor(() -> screen.findViewById(R.id.profileLoadingScreen).getVisibility() != View.VISIBLE
                && listed(list).equals(stored()));
        // room for every row, as LecturerTest.laidOut gives the schedule list
        list.measure(0, 0);
        // measure with unspecified specs and then a 1000 by 2000 layout makes the ListView create
        // a child view for each row; getChildAt only sees rows that are laid out.
        list.layout(0, 0, 1000, 2000);
        List<List<String>> rows = new ArrayList<>();
        // Child views are in screen order, so rows.get(0) is the top row, which is the lecture
        // with the latest date under the descending date sort that stored uses.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The row columns the list shows, as the list's cursor holds them. */
    private static final String[] SHOWN = {"_id", "title", "date", "time", "before_schedule", "before_schedule_no",
            "before_schedule_type", "active"};

    /**
     * Reads each SHOWN column as a string in SHOWN order, so a row from the list's cursor and one
     * from a provider query compare equal when their values match.
     */
    private static List<String> row(Cursor c) {
        List<String> values = new ArrayList<>();
        for (String column : SHOWN) {
            values.add(c.getString(c.getColumnIndex(column)));
        }
        return values;
    }

    /**
     * getItemAtPosition returns the adapter's cursor moved to that position, and row reads it at
     * once; getCount covers every row, whether laid out or not.
     */
    private static List<List<String>> listed(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(row((Cursor) list.getItemAtPosition(i)));
        }
        return rows;
    }

    /** The course's schedule rows in the provider, in the list's order. */
    private List<List<String>> stored() {
        List<List<String>> rows = new ArrayList<>();
        // Same columns, course filter and key_date_milli DESC order as the list, so stored equals
        // listed only after the list has reloaded the provider's latest rows.
        try (Cursor c = context.getContentResolver().query(GallerioEntry.CONTENT_URI_SCHEDULE, SHOWN,
                "key_course_code = ?", new String[]{"CSC101"}, "key_date_milli DESC")) {
            while (c.moveToNext()) {
                rows.add(row(c));
            }
        }
        return rows;
    }

    /** The schedule row's URI, which the row's tap and its alarm carry. */
    private Uri uriOf(int row) {
        ListView list = detail.get().findViewById(R.id.list);
        // The list's item id is the row's _id; appended to the schedule content URI, it gives the
        // URI the tap and the alarm carry, for example the schedule URI followed by /5 for _id 5.
        return ContentUris.withAppendedId(GallerioEntry.CONTENT_URI_SCHEDULE, list.getItemIdAtPosition(row));
    }

    private AddScheduleActivity tapFab() {
        // The floating button opens the edit screen with no lecture, for adding one.
        detail.get().findViewById(R.id.fab).performClick();
        return started();
    }

    private AddScheduleActivity tapLecture(int row) {
        ListView list = detail.get().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        return started();
    }

    /** The screen the course's lectures started, in front of them. */
    private AddScheduleActivity started() {
        Intent intent = nextStarted(detail.get());
        assertEquals(AddScheduleActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the course screen matches it going behind the edit screen; closes
        // later brings it back.
        detail.pause().stop();
        return Robolectric.buildActivity(AddScheduleActivity.class, intent).setup().get();
    }

    /** Waits for the screen to close and returns to the course's lectures. */
    private void closes(AddScheduleActivity screen) {
        // The screen finishes only after its request is answered, so this waits instead of
        // checking once.
        waitFor(screen::isFinishing);
        // restart then resume runs the course screen's onResume, which fetches the lectures again.
        detail.restart().resume();
    }

    private void save(AddScheduleActivity screen) {
        screen.findViewById(R.id.saveButton).performClick();
        closes(screen);
    }

    /** Tomorrow (plus days) at the hour and minute, as the pickers give it. */
    private static Calendar day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // The 1 + days offset means day(0, 10, 30) is tomorrow at 10:30, so the lecture is always
        // ahead; seconds and milliseconds are cleared because the pickers set only hour and
        // minute, which lets the saved lectureTime equal getTimeInMillis exactly.
        c.add(Calendar.DAY_OF_MONTH, 1 + days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String date(long time) {
        // Formats in the default locale and time zone, in the same form the date field and the
        // list rows show.
        return new SimpleDateFormat("dd/MM/yyyy").format(time);
    }

    private static void pickDate(AddScheduleActivity screen, Calendar when) {
        screen.findViewById(R.id.dateField).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based like Calendar.MONTH, so the fields pass straight
        // through.
        dialog.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets what the button posted finish, so the field holds the
        // picked value before the next step.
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
        // The switch is set even when the amount is empty, so remind(screen, "", 0) gives an on
        // reminder with a blank number, which the missing-fields test relies on.
        if (amount != null) {
            setText(screen, R.id.beforeNumberField, amount);
            ((Spinner) screen.findViewById(R.id.beforeTypeSpinner)).setSelection(unit);
        }
    }

    /** The server's lecture, or null. */
    private JsonObject lecture(int lectureId) {
        // The id is matched as a string, and the first match is taken.
        JsonArray found = server.where("schedules", "lectureId", String.valueOf(lectureId));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** A reminder alarm for the lecture of the row, as a saved reminder leaves one. */
    private Uri alarmFor(int row) {
        Uri uri = uriOf(row);
        // Sets the alarm straight through AlarmScheduler, one hour from now, so the delete and
        // notification tests start with an alarm for that row's URI without saving a reminder
        // first.
        new AlarmScheduler().setAlarm(context, System.currentTimeMillis() + HOUR, uri);
        return uri;
    }

    @Test
    public void addingALectureWithAReminderListsItAndSetsItsAlarm() throws Exception {
        // Tomorrow at 10:30 with a 30-minute reminder; unit 0 is minutes.
        Calendar when = day(0, 10, 30);
        AddScheduleActivity screen = tapFab();
        pickDate(screen, when);
        pickTime(screen, when);
        setText(screen, R.id.venueField, "Hall C");
        remind(screen, "30", 0);
        save(screen);

        List<List<String>> rows = lectures();
        // The new lecture is the second row: Hall B, 48 hours ahead, sorts above tomorrow's
        // lecture in descending date order.
        assertEquals(4, rows.size());
        assertEquals(List.of("Hall C", date(when.getTimeInMillis()) + " 10:30 AM", "30 minute(s)"), rows.get(1));
        // lectureId 6 is the id the replacement server gives this new record.
        JsonObject stored = lecture(6);
        assertEquals(when.getTimeInMillis(), stored.get("lectureTime").getAsLong());
        // the course tapped in My courses, by the lecturer signed in
        assertEquals("CSC101 lecturer1 first 2026/2027", String.join(" ", stored.get("courseId").getAsString(),
                stored.get("lecturerId").getAsString(), stored.get("semesterId").getAsString(),
                stored.get("sessionId").getAsString()));

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the home's pager is the schedules tab; after a refresh it lists five lectures,
        // the new Hall C first, and Lab 1 is not one of this course's rows.
        View schedules = LecturerTest.tab(home, SchedulesFragment.class);
        LecturerTest.pullToRefresh(schedules.findViewById(R.id.swiperefresh));
        assertEquals(List.of("@ Hall C", "@ Hall B", "@ Hall A", "@ Lab 1", "@ Hall A"),
                LecturerTest.venues(LecturerTest.laidOut(schedules, R.id.recycler_view, 5)));

        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Tomorrow's 10:30 minus 30 * MINUTE gives a trigger at 10:00, set as an RTC_WAKEUP alarm.
        assertEquals(when.getTimeInMillis() - 30 * MINUTE, alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm's pending intent starts ReminderAlarmService with the new row's URI, uriOf(1),
        // as its data.
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderAlarmService.class.getName(), fires.getComponent().getClassName());
        assertEquals(uriOf(1), fires.getData());
    }

    @Test
    public void changingALectureShowsTheChangeAndKeepsItsReminderThroughTheRefresh() {
        // Lecture 2 is the top row, Hall B; its time is read from the server before editing.
        long oldTime = lecture(2).get("lectureTime").getAsLong();
        AddScheduleActivity screen = tapLecture(0);
        assertEquals("Edit lecture", screen.getTitle().toString());
        assertEquals("Hall B", text(screen, R.id.venueField));
        assertEquals(date(oldTime), text(screen, R.id.dateField));

        // Same day at 14:15:00.000, so only the time picker is used and the date field keeps
        // date(oldTime).
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(oldTime);
        when.set(Calendar.HOUR_OF_DAY, 14);
        when.set(Calendar.MINUTE, 15);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        pickTime(screen, when);
        setText(screen, R.id.venueField, "Hall D");
        // Two hours before the lecture; unit 1 is hours.
        remind(screen, "2", 1);
        save(screen);

        List<List<String>> rows = lectures();
        assertEquals(List.of("Hall D", date(oldTime) + " 2:15 PM", "2 hour(s)"), rows.get(0));
        assertEquals(3, rows.size());
        assertEquals("Hall D", lecture(2).get("venue").getAsString());
        assertEquals(when.getTimeInMillis(), lecture(2).get("lectureTime").getAsLong());
        // Still five schedules on the server, so the edit changed lecture 2 in place rather than
        // adding one.
        assertEquals(5, server.data.getAsJsonArray("schedules").size());
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 14:15 minus 2 * 3,600,000 ms gives a trigger at 12:15 on the lecture's day.
        assertEquals(when.getTimeInMillis() - 2 * HOUR, alarm.triggerAtTime);
        assertEquals(uriOf(0), shadowOf(alarm.operation).getSavedIntent().getData());
    }

    @Test
    public void deletingALectureRemovesItAndCancelsItsAlarm() {
        alarmFor(0);
        AddScheduleActivity screen = tapLecture(0);
        // Delete is a menu action on the edit screen; closes waits for the screen to finish once
        // the server has answered.
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        closes(screen);

        List<List<String>> rows = lectures();
        assertEquals(2, rows.size());
        assertFalse(rows.toString().contains("Hall B"));
        assertNull(lecture(2));
        // No alarm remains, so the delete also cancelled the one alarmFor set for that row's URI.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theReminderPostsANotificationThatOpensTheLecture() {
        Uri uri = alarmFor(0);
        Intent fires = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        // The service is started with the alarm's own saved intent, as if the alarm had fired;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(ReminderAlarmService.class, fires).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Lecture reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hall B", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Android 8+ drops a notification whose channel does not exist
        String channel = notification.getChannelId();
        assertTrue(channel != null && manager.getNotificationChannel(channel) != null);

        // The tap opens a stack of intents, with the course screen at the bottom and the edit
        // screen for the lecture's URI on top, so going back from the edit screen leads to the
        // course.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(CourseDetailActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent tap = stack[stack.length - 1];
        assertEquals(AddScheduleActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(uri, tap.getData());
        // Built from the tap intent alone, the edit screen loads lecture 2 from its URI.
        AddScheduleActivity screen = Robolectric.buildActivity(AddScheduleActivity.class, tap).setup().get();
        assertEquals("Edit lecture", screen.getTitle().toString());
        assertEquals("Hall B", text(screen, R.id.venueField));
    }

    @Test
    public void reminderUnitsPastRemindersAndTheOffSwitch() {
        // the screen keeps the lecture time to the minute it shows
        long time = lecture(2).get("lectureTime").getAsLong() / MINUTE * MINUTE;
        AddScheduleActivity screen = tapLecture(0);
        remind(screen, "1", 2);
        save(screen);
        // One day (unit 2) before the minute-truncated time, that is time - 86,400,000 ms; peek,
        // unlike getNextScheduledAlarm, leaves the alarm scheduled, so the emptiness check after
        // the next save shows that save cancelled it.
        assertEquals(time - DAY, alarms().peekNextScheduledAlarm().triggerAtTime);

        // lecture 2 is two days ahead: a reminder three days before it has passed, so no alarm
        lectures();
        screen = tapLecture(0);
        // The reopened screen shows the saved reminder as 1 and day.
        assertEquals("1", text(screen, R.id.beforeNumberField));
        assertEquals("day", ((Spinner) screen.findViewById(R.id.beforeTypeSpinner)).getSelectedItem());
        remind(screen, "3", 2);
        save(screen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("3 day(s)", lectures().get(0).get(2));

        screen = tapLecture(0);
        // One hour before a lecture two days ahead is still to come, so an alarm is set again.
        remind(screen, "1", 1);
        save(screen);
        assertFalse(alarms().getScheduledAlarms().isEmpty());
        lectures();
        screen = tapLecture(0);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.reminderSwitch)).isChecked());
        // Switching the reminder off and saving cancels the alarm, and the row then shows the off
        // text.
        remind(screen, null, 0);
        save(screen);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("Alarm before time OFF", lectures().get(0).get(2));
    }

    @Test
    public void refusalsAndMissingFieldsKeepTheScreen() {
        // the lecture was deleted elsewhere: neither a change nor a delete is accepted
        server.data.getAsJsonArray("schedules").remove(lecture(2));
        AddScheduleActivity edit = tapLecture(0);
        setText(edit, R.id.venueField, "Hall E");
        edit.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "unable to save the lecture".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        waitFor(() -> "unable to delete the lecture".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal closes the screen; only the back press below does.
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        closes(edit);

        AddScheduleActivity screen = tapFab();
        // Date and time are picked but there is no venue or reminder, so the save is refused with
        // a toast.
        pickDate(screen, day(0, 8, 0));
        pickTime(screen, day(0, 8, 0));
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("fill in the date, time, venue and reminder", ShadowToast.getTextOfLatestToast());
        setText(screen, R.id.venueField, "Hall A");
        // A reminder switched on with an empty amount is refused too.
        remind(screen, "", 0);
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("fill in the date, time, venue and reminder", ShadowToast.getTextOfLatestToast());
        // No POST in the server log: the add screen's checks stop both saves before any request is
        // made.
        assertTrue(server.log.stream().noneMatch(l -> l.startsWith("POST")));
        assertFalse(screen.isFinishing());
    }
}
