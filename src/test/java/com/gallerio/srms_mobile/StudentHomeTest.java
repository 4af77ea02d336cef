/*
 * Exercises the student side, covering the dashboard, course list, course schedule, attendance
 * history and attendance marking, against JSON data held by the test server. Tests edit that data
 * through server.data and check what was asked through server.log. Helpers build each activity
 * with the extra or preference it reads (nav_item, course_id or the saved lecture id). They also
 * lay out lists to read row texts and count logged requests, to prove that a screen asks only
 * once. Tests sign in first, since requests name the signed-in student. They then wait on
 * asynchronous replies before asserting and follow started Intents rather than launching the next
 * screen.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentAttendanceHistory;
import com.gallerio.srms_mobile.activities.StudentCourseSchedule;
import com.gallerio.srms_mobile.activities.StudentMarkAttendance;
import com.gallerio.srms_mobile.activities.StudentResultActivity;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class StudentHomeTest extends ServerTest {

    /**
     * nav_item picks the section shown: the tests use 0 for the dashboard and 1 for the course
     * list, and the tiles reopen this activity with 2 for payment and 3 for course registration.
     */
    private static StudentActivity home(int navItem) {
        return Robolectric.buildActivity(StudentActivity.class,
                new Intent().putExtra("nav_item", navItem)).setup().get();
    }

    /** Lays the list out and returns the texts of each row. */
    private static List<List<String>> rows(RecyclerView list) {
        // Rows become children only during layout, and only those fitting within 2000 pixels, so a
        // longer list would come back cut short.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * Counts exact matches of a "METHOD path" line, e.g. "GET /api/v1/payments/student1"; a second
     * identical request makes it 2.
     */
    private static int requests(List<String> log, String request) {
        int n = 0;
        for (String line : log) {
            n += line.equals(request) ? 1 : 0;
        }
        return n;
    }

    private static void addData(JsonObject data, String key, String json) {
        // The server answers later requests from this data, so a record added here shows up on the
        // next fetch or refresh.
        data.getAsJsonArray(key).add(new JsonParser().parse(json));
    }

    private static boolean stored(JsonObject data, int lectureId, String studentId, boolean attended) {
        // Submitted marks are looked for under "lecturerAttendances", not "attendances"; a match
        // needs lecture, student and attended value all equal.
        for (JsonElement e : data.getAsJsonArray("lecturerAttendances")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("lectureId").getAsInt() == lectureId && o.get("studentId").getAsString().equals(studentId)
                    && o.get("attended").getAsBoolean() == attended) {
                return true;
            }
        }
        return false;
    }

    private StudentCourseSchedule courseSchedule(String courseId) {
        return Robolectric.buildActivity(StudentCourseSchedule.class,
                new Intent().putExtra("course_id", courseId)).setup().get();
    }

    private StudentMarkAttendance markAttendance(int lectureId) {
        // The mark screen takes its lecture from preferences, not from an Intent, so the id must
        // be saved before the activity is built.
        PreferenceUtils.saveLectureId(lectureId, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(StudentMarkAttendance.class).setup().get();
    }

    /** The dashboard's payment, course-registration and result tiles, their shown texts, once all three are answered. */
    private static List<String> tiles(StudentActivity home) {
        // status and defaults are parallel arrays: a tile still showing its default string has had
        // no answer yet, so the wait holds until all three differ.
        int[] status = {R.id.paymentStatusText, R.id.courseRegStatusText, R.id.resultStatusText};
        int[] defaults = {R.string.payment, R.string.course, R.string.result};
        waitFor(() -> {
            for (int i = 0; i < 3; i++) {
                if (((TextView) home.findViewById(status[i])).getText().toString().equals(home.getString(defaults[i]))) {
                    return false;
                }
            }
            return home.findViewById(R.id.layoutView).isShown();
        });
        List<String> out = new ArrayList<>();
        // Empty texts are dropped, so a tile's list holds only what it shows; e.g. student2's
        // result tile adds only "Not Available".
        for (int tile : new int[]{R.id.paymentLayout, R.id.courseRegLayout, R.id.resultLayout}) {
            for (String text : texts(home.findViewById(tile))) {
                if (!text.isEmpty()) {
                    out.add(text);
                }
            }
        }
        return out;
    }

    @Test
    public void dashboardListsUpcomingLecturesAndTilesOpenTheirSections() throws Exception {
        signIn("student1", "Student");
        StudentActivity home = home(0);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // A non-null adapter alone is not enough; the wait also needs the dashboard layout to be
        // showing.
        waitFor(() -> list.getAdapter() != null && home.findViewById(R.id.layoutView).isShown());
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("MTH101", rows.get(0).get(0));
        assertEquals("Room 12", rows.get(0).get(1));
        assertEquals("CSC101", rows.get(1).get(0));
        assertEquals("Hall B", rows.get(1).get(1));

        list.getChildAt(0).performClick();
        assertEquals(StudentMarkAttendance.class.getName(), nextStarted(home).getComponent().getClassName());
        // Clicking the upcoming MTH101 row saves lecture id 4 and opens the mark screen, the same
        // preference route the markAttendance helper uses.
        assertEquals(4, PreferenceUtils.getLectureId(home));

        home.findViewById(R.id.paymentLayout).performClick();
        Intent payment = nextStarted(home);
        assertEquals(StudentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("payment", payment.getStringExtra("layout_tag"));
        assertEquals(2, payment.getIntExtra("nav_item", -1));
        home.findViewById(R.id.courseRegLayout).performClick();
        Intent registration = nextStarted(home);
        assertEquals("course_registration", registration.getStringExtra("layout_tag"));
        assertEquals(3, registration.getIntExtra("nav_item", -1));
        home.findViewById(R.id.resultLayout).performClick();
        assertEquals(StudentResultActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void dashboardAsksOnceForEachTile() throws Exception {
        signIn("student1", "Student");
        StudentActivity home = home(0);
        waitFor(() -> home.findViewById(R.id.layoutView).isShown());
        // The pause lets any repeated request that would follow the first replies reach the log
        // before the counts are taken.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(1, requests(server.log, "GET /api/v1/courses/registration/details/student1"));
        assertEquals(1, requests(server.log, "GET /api/v1/payments/student1"));
        assertEquals(1, requests(server.log, "GET /api/v1/student-result/student1"));
    }

    @Test
    public void aStudentWithNoCoursesSeesEmptyLists() throws Exception {
        // homefresh1 has no enrolments, so both lists must come back empty rather than never
        // loading.
        signIn("homefresh1", "Student");
        StudentActivity home = home(0);
        RecyclerView lectures = home.findViewById(R.id.recyclerview);
        waitFor(() -> lectures.getAdapter() != null);
        assertEquals(0, lectures.getAdapter().getItemCount());

        StudentActivity courses = home(1);
        // The wait needs the course request logged and the loading screen gone, so a count of zero
        // reflects the reply and not a list not yet filled.
        waitFor(() -> requests(server.log, "GET /api/v1/courses/students/homefresh1") == 1
                && !courses.findViewById(R.id.profileLoadingScreen).isShown());
        RecyclerView list = courses.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myCoursesListsRefreshesAndOpensACourse() throws Exception {
        signIn("student2", "Student");
        StudentActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // The course list sets the screen title to the student id.
        assertEquals("student2", home.getTitle().toString());
        List<List<String>> rows = rows(list);
        assertEquals(1, rows.size());
        assertEquals(List.of("Introduction to Computing", "Course code: CSC101", "Course unit: 3"), rows.get(0));

        addData(server.data, "enrolments", "{\"studentId\": \"student2\", \"courseId\": \"MTH101\"}");
        // A swipe cannot be simulated easily, so the layout's private "mListener" is read by
        // reflection and its onRefresh called, the callback a swipe would fire.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swiperefresh))).onRefresh();
        // The refresh fetches again, so the enrolment added above raises the count from 1 to 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Elementary Mathematics", rows(list).get(1).get(0));

        list.getChildAt(0).performClick();
        Intent course = nextStarted(home);
        assertEquals(StudentCourseSchedule.class.getName(), course.getComponent().getClassName());
        assertEquals("CSC101", course.getStringExtra("course_id"));

        // the student drops CSC101 and a second home lists only MTH101; the first still opens the course it shows
        assertTrue(server.data.getAsJsonArray("enrolments").remove(
                new JsonParser().parse("{\"studentId\": \"student2\", \"courseId\": \"CSC101\"}")));
        // A fresh course list reflects the drop at once, while the first list keeps its old rows.
        RecyclerView second = home(1).findViewById(R.id.recycler_view);
        waitFor(() -> second.getAdapter() != null);
        assertEquals(List.of("Elementary Mathematics"), rows(second).stream().map(r -> r.get(0)).toList());
        list.getChildAt(0).performClick();
        // The first list still opens CSC101, so each row keeps the course id it was built with
        // instead of reading it again.
        assertEquals("CSC101", nextStarted(home).getStringExtra("course_id"));
    }

    @Test
    public void aCourseShowsItsLecturesWithAttendanceAndHistory() throws Exception {
        signIn("student1", "Student");
        StudentCourseSchedule schedule = courseSchedule("CSC101");
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        // The list is fed from the stored schedule rows; matching both counts, and requiring more
        // than zero, avoids asserting while both are still empty or the list lags behind the
        // store.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() == storedLectures(schedule));
        List<List<String>> rows = rows(list);
        assertEquals(3, rows.size());
        // Columns 0, 2, 3 and 4 are checked; column 1 is not.
        assertEquals(List.of("CSC101", "First semester", "@ Hall B", "Upcoming lecture"),
                List.of(rows.get(0).get(0), rows.get(0).get(2), rows.get(0).get(3), rows.get(0).get(4)));
        assertEquals("Status: Present", rows.get(1).get(4));
        assertEquals("Status: Absent", rows.get(2).get(4));

        // The third row is lecture 1, so clicking it saves lecture id 1.
        list.getChildAt(2).performClick();
        assertEquals(StudentMarkAttendance.class.getName(), nextStarted(schedule).getComponent().getClassName());
        assertEquals(1, PreferenceUtils.getLectureId(schedule));

        shadowOf(schedule).clickMenuItem(R.id.attendance_history);
        Intent history = nextStarted(schedule);
        assertEquals(StudentAttendanceHistory.class.getName(), history.getComponent().getClassName());
        // Opening the history also finishes the schedule screen.
        assertTrue(schedule.isFinishing());
        StudentAttendanceHistory historyScreen = Robolectric.buildActivity(StudentAttendanceHistory.class, history).setup().get();
        RecyclerView records = historyScreen.findViewById(R.id.recyclerview);
        waitFor(() -> records.getAdapter() != null);
        // The history row uses its own wording: "First Semester, 2026/2027", "@Hall A" without a
        // space, and a lower-case status.
        assertEquals(List.of(List.of("CSC101", "First Semester, 2026/2027", "@Hall A", "Attendance Status: present")),
                rows(records));
    }

    /** The statuses of the student's CSC101 lectures, top to bottom. */
    private List<String> statuses(String student) throws Exception {
        signIn(student, "Student");
        StudentCourseSchedule schedule = courseSchedule("CSC101");
        RecyclerView list = schedule.findViewById(R.id.recycler_view);
        // Same wait as on the schedule screen, so the statuses read are those of every stored
        // lecture.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() == storedLectures(schedule));
        List<String> statuses = new ArrayList<>();
        for (List<String> row : rows(list)) {
            statuses.add(row.get(4));
        }
        return statuses;
    }

    @Test
    public void eachLectureIsListedOnceWhateverTheAttendanceRecords() throws Exception {
        // Without this record student1 reads Upcoming, Present, Absent; the added record for
        // lecture 1 turns the third row Present and still gives three rows, not four.
        addData(server.data, "attendances", "{\"lectureId\": 1, \"studentId\": \"student1\", \"attended\": true}");
        assertEquals(List.of("Upcoming lecture", "Status: Present", "Status: Present"), statuses("student1"));
    }

    @Test
    public void aLectureWhoseRecordSaysAbsentIsShownAbsent() throws Exception {
        // the lecturer left student2 unticked at the lecture 50 h ago
        assertEquals(List.of("Upcoming lecture", "Status: Absent", "Status: Absent"), statuses("student2"));
    }

    @Test
    public void anUnknownCourseIsAskedForOnce() throws Exception {
        signIn("student1", "Student");
        StudentCourseSchedule schedule = courseSchedule("XYZ999");
        // An unknown course ends in an error message rather than an empty list.
        waitFor(() -> shows(schedule, "unable to fetch schedule"));
        Thread.sleep(500);
        waitFor(() -> true);
        // Only one request is logged after the failure, so the screen does not retry.
        assertEquals(1, requests(server.log, "GET /api/v1/schedules/courses/XYZ999"));
        assertFalse(schedule.findViewById(R.id.profileLoadingScreen).isShown());
    }

    @Test
    public void aFailedAttendanceRequestLiftsTheLoadingScreen() throws Exception {
        signIn("student1", "Student");
        server.data.remove("attendances"); // the school's server fails on the attendance request
        StudentCourseSchedule schedule = courseSchedule("CSC101");
        // The toast is the only sign the attendance request failed; the loading screen must be
        // gone by then.
        waitFor(() -> "please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(schedule.findViewById(R.id.profileLoadingScreen).isShown());
    }

    @Test
    public void confirmingALectureSendsTheAnswerAndShowsTheReply() throws Exception {
        signIn("student1", "Student");
        StudentMarkAttendance mark = markAttendance(1);
        // The lecturer's name appears once the lecture details arrive, so it serves as the load
        // signal.
        waitFor(() -> shows(mark, "Ada Lovelace"));
        assertTrue(shows(mark, "CSC101"));
        assertTrue(shows(mark, "First semester, 2026/2027"));
        assertTrue(shows(mark, "@ Hall A"));

        ((CheckBox) mark.findViewById(R.id.checkBox)).setChecked(true);
        // This test submits through the text label's id, while others click R.id.submit.
        mark.findViewById(R.id.submittext).performClick();
        waitFor(() -> shows(mark, "OK"));
        // The checked box is stored as attended true for lecture 1.
        assertTrue(stored(server.data, 1, "student1", true));
    }

    @Test
    public void aConfirmationIsShownAndCannotBeGivenTwice() throws Exception {
        signIn("student1", "Student");
        // Lecture 5 is already confirmed for student1, so the box arrives ticked and disabled, and
        // submitting again is refused.
        StudentMarkAttendance confirmed = markAttendance(5);
        waitFor(() -> shows(confirmed, "Ada Lovelace"));
        CheckBox box = confirmed.findViewById(R.id.checkBox);
        assertTrue(box.isChecked());
        assertFalse(box.isEnabled());
        confirmed.findViewById(R.id.submit).performClick();
        waitFor(() -> shows(confirmed, "You cannot mark attendance at this time"));

        signIn("student2", "Student");
        StudentMarkAttendance absent = markAttendance(1);
        waitFor(() -> shows(absent, "Ada Lovelace"));
        absent.findViewById(R.id.submit).performClick();
        // An unticked box is still sent: the reply confirms it and the record below stores
        // attended false.
        waitFor(() -> shows(absent, "OK, attendance submitted"));
        assertTrue(stored(server.data, 1, "student2", false));

        // Lecture 4 is not one of student2's, so the screen refuses to show it and the lecturer's
        // name never appears.
        StudentMarkAttendance notTheirs = markAttendance(4);
        waitFor(() -> shows(notTheirs, "You cannot view attendance at this time"));
        assertFalse(shows(notTheirs, "Alan Turing"));
    }

    @Test
    public void anUnreachableServerLeavesNoScreenLoading() throws Exception {
        signIn("student1", "Student");
        int closed;
        // Binding to port 0 gets a free port, and closing the socket leaves it unused, so every
        // request to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Pointing the saved server URL at that port makes every screen's requests fail.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("product", "http://127.0.0.1:" + closed + "/").commit();

        StudentActivity home = home(0);
        // The dashboard still reaches its shown layout when its requests fail.
        waitFor(() -> home.findViewById(R.id.layoutView).isShown());
        StudentCourseSchedule schedule = courseSchedule("CSC101");
        waitFor(() -> shows(schedule, "unable to fetch schedule"));
        assertFalse(schedule.findViewById(R.id.profileLoadingScreen).isShown());
        Activity mark = markAttendance(1);
        View loading = mark.findViewById(R.id.profileLoadingScreen);
        waitFor(() -> !loading.isShown() && shows(mark, "unable to fetch attendance"));
    }

    @Test
    public void dashboardTilesShowEachStudentsPaymentRegistrationAndResult() throws Exception {
        // student1: compulsory fees paid (175,000) and 3,500 of optional fees, 9 of 24 units this semester, results of 2025/2026
        signIn("student1", "Student");
        // 175,000 + 3,500 gives the ₦178,500 total; 9 of 24 units is 37.5%, shown as 37, and
        // student2's 3 of 24 (12.5%) as 12, so the percentage is cut rather than rounded.
        assertEquals(List.of("Paid", "\u20a6178,500", "In Progress", "37%", "Available", "Second Semester, 2025/2026"),
                tiles(home(0)));

        // student2: nothing paid, 3 of 24 units, no results
        signIn("student2", "Student");
        assertEquals(List.of("Not Paid", "In Progress", "12%", "Not Available"), tiles(home(0)));

        // regsemester1: no units registered this semester
        signIn("regsemester1", "Student");
        // With zero units registered the tile reads "Pending" and shows no percentage at all.
        assertEquals(List.of("Not Paid", "Pending", "Not Available"), tiles(home(0)));
    }

    @Test
    public void registeringCoursesChangesTheRegistrationTile() throws Exception {
        // student2 has CSC101 (3 units); MTH101 (4) and GST101 (2) fill a limit of 9
        server.where("registrations", "studentId", "student2").get(0).getAsJsonObject().addProperty("maxRegUnits", 9);
        signIn("student2", "Student");
        assertTrue(tiles(home(0)).contains("In Progress"));

        StudentActivity hub = Robolectric.buildActivity(StudentActivity.class, new Intent()
                .putExtra("layout_tag", "course_registration").putExtra("nav_item", 3)).setup().get();
        waitFor(() -> !hub.findViewById(R.id.profileLoadingScreen).isShown());
        // The section's fragment is tagged with its nav item, "3", and holds a child fragment
        // whose view has the course list.
        Fragment page = hub.getSupportFragmentManager().findFragmentByTag("3").getChildFragmentManager().getFragments().get(0);
        RecyclerView courses = page.getView().findViewById(R.id.recyclerview);
        waitFor(() -> courses.getAdapter().getItemCount() > 0);
        for (String code : List.of("MTH101", "GST101")) {
            // Layout is redone on each pass, since a click may rebind rows; 4000 pixels leaves
            // room for every course row.
            courses.measure(0, 0);
            courses.layout(0, 0, 1000, 4000);
            for (int i = 0; i < courses.getChildCount(); i++) {
                if (texts(courses.getChildAt(i)).contains(code)) {
                    courses.getChildAt(i).findViewById(R.id.checkbox).performClick();
                }
            }
        }
        // Six is MTH101's 4 plus GST101's 2; the already registered CSC101 is not counted among
        // the selected units.
        waitFor(() -> ((TextView) page.getView().findViewById(R.id.selectedUnit)).getText().toString().equals("6"));
        page.getView().findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "registered successfully".equals(ShadowToast.getTextOfLatestToast()));

        // With 9 of 9 units the tile reads "Completed" and "100%".
        assertEquals(List.of("Not Paid", "Completed", "100%", "Not Available"), tiles(home(0)));
    }

    /** The lecture rows the course screen has written (its list shows them once its loader catches up). */
    private static int storedLectures(StudentCourseSchedule schedule) {
        // No projection or selection is passed, so every stored row is counted, whatever its
        // course; try-with-resources closes the cursor.
        try (android.database.Cursor c = schedule.getContentResolver().query(
                com.gallerio.srms_mobile.data.GallerioDatabaseContract.GallerioEntry.CONTENT_URI_COURSE_SCHEDULE_HISTORY,
                null, null, null, null)) {
            return c.getCount();
        }
    }
}
