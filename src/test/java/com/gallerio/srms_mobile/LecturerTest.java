/*
 * Robolectric tests drive the lecturer's screens against the fake server from ServerTest: the
 * course list, course detail, schedule list, attendance taking and attendance history. The helpers
 * sign in as lecturer1 and build the teacher home on a chosen pager tab. They find a tab's
 * fragment view, wait until a RecyclerView's adapter holds an expected number of items, and then
 * force a layout so that child rows exist for clicks and text reads. A click only records the
 * started intent, so the tests build the next activity from that intent themselves.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.gallerio.srms_mobile.activities.AttendanceActivity;
import com.gallerio.srms_mobile.activities.AttendanceHistory;
import com.gallerio.srms_mobile.activities.CourseDetailActivity;
import com.gallerio.srms_mobile.activities.TeacherActivity;
import com.gallerio.srms_mobile.fragments.teacher.CoursesFragment;
import com.gallerio.srms_mobile.fragments.teacher.SchedulesFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test reads and edits the shared server fixture directly: server.data for seeded records and
 * server.log for the requests the app has sent.
 */
public class LecturerTest extends ServerTest {

    /** The lecturer's home on the given tab, signed in as lecturer1. */
    private TeacherActivity home(int tab) throws Exception {
        return homeController(tab).get();
    }

    /**
     * signIn runs before buildActivity so that the create-start-resume pass of setup already runs
     * as lecturer1. The tab is switched only after setup, so callers still wait for that tab's
     * list to load.
     */
    private ActivityController<TeacherActivity> homeController(int tab) throws Exception {
        signIn("lecturer1", "STAFF");
        ActivityController<TeacherActivity> controller = Robolectric.buildActivity(TeacherActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(tab);
        return controller;
    }

    /**
     * Returns the view of the first attached fragment of the given type. It fails the test with an
     * AssertionError naming the type when the fragment manager holds none, for example when the
     * pager has not created that page yet.
     */
    static View tab(TeacherActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * waitFor keeps polling until the list exists, has an adapter, and the adapter reports exactly
     * count items, so a list of 3 where 4 are expected keeps waiting. The measure and the fixed
     * 1000x2000 layout then make the RecyclerView create its child views, because getChildAt finds
     * nothing before a layout pass.
     */
    static RecyclerView laidOut(View parent, int id, int count) {
        waitFor(() -> {
            RecyclerView list = parent.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = parent.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The venues of the schedule list, top to bottom. */
    static List<String> venues(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Index 3 of a row's texts is its venue, which the assertions show with an "@ "
            // prefix. Only laid-out children are read, so rows falling outside the 2000-pixel
            // layout would be missed.
            out.add(texts(list.getChildAt(i)).get(3));
        }
        return out;
    }

    /** Rows of lecturer1's schedule list: in 48 h, 50 h ago (attendance seeded), 30 h ago, 1 h ago. */
    private static final int UPCOMING = 0, OLD = 1, PAST = 2, NOW = 3;

    /**
     * row is one of the constants above, and the wait for exactly 4 items ties this helper to
     * lecturer1's seeded schedule.
     */
    private static View lectureRow(TeacherActivity home, int row) {
        return laidOut(tab(home, SchedulesFragment.class), R.id.recycler_view, 4).getChildAt(row);
    }

    @Test
    public void myCoursesListsTheLecturersCoursesAndOpensOne() throws Exception {
        TeacherActivity home = home(0);
        // lecturer1 has exactly 2 courses, and a course that is not theirs must not appear
        // anywhere on the home.
        RecyclerView list = laidOut(tab(home, CoursesFragment.class), R.id.recycler_view, 2);
        assertTrue(shows(home, "Introduction to Computing"));
        assertTrue(shows(home, "First semester, 2026/2027"));
        assertTrue(shows(home, "Course Id: CSC201"));
        assertFalse(shows(home, "Elementary Mathematics"));

        // The first row opens the detail screen and passes the course code, not the name, as
        // course_code.
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(home);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CSC101", detail.getStringExtra("course_code"));
    }

    @Test
    public void courseDetailListsTheCoursesLecturesNewestFirst() throws Exception {
        signIn("lecturer1", "STAFF");
        // a course whose code holds CSC101's, opened first: its stored lecture is not CSC101's
        JsonObject lab = server.data.getAsJsonArray("schedules").get(0).getAsJsonObject().deepCopy();
        lab.addProperty("lectureId", 9);
        lab.addProperty("courseId", "CSC101L");
        lab.addProperty("venue", "Lab 2");
        server.data.getAsJsonArray("schedules").add(lab);
        Intent labIntent = new Intent().putExtra("course_name", "Computing Lab").putExtra("course_code", "CSC101L");
        ListView labList = Robolectric.buildActivity(CourseDetailActivity.class, labIntent).setup().get().findViewById(R.id.list);
        // The lab screen must bring the log to 2 entries and list exactly one row, so the match on
        // courseId is exact rather than a prefix match.
        waitFor(() -> server.log.size() == 2 && labList.getCount() == 1 && labList.getChildCount() == 1);
        assertEquals("Lab 2", texts(labList.getChildAt(0)).get(0));

        Intent intent = new Intent().putExtra("course_name", "Introduction to Computing").putExtra("course_code", "CSC101");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        ListView list = detail.findViewById(R.id.list);
        // Opening CSC101 brings the log to 4 and must give 3 rows without the Lab 2 copy, with
        // Hall B first and Hall A last.
        waitFor(() -> server.log.size() == 4 && list.getChildCount() == 3);
        assertEquals(3, list.getCount());
        assertEquals("Hall B", texts(list.getChildAt(0)).get(0));
        assertEquals("Hall A", texts(list.getChildAt(2)).get(0));
        assertTrue(shows(detail, "Alarm before schedule not set"));

        // Clicking the middle row starts AddScheduleActivity for editing, and the row's adapter
        // item id is what ends the data URI's path.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent edit = nextStarted(detail);
        assertEquals("com.gallerio.srms_mobile.activities.AddScheduleActivity", edit.getComponent().getClassName());
        assertTrue(edit.getData().toString().endsWith("schedule-path/" + list.getItemIdAtPosition(1)));
    }

    @Test
    public void scheduleListsUpcomingThenPastAndRefreshes() throws Exception {
        TeacherActivity home = home(1);
        View schedules = tab(home, SchedulesFragment.class);
        RecyclerView list = laidOut(schedules, R.id.recycler_view, 4);
        // Hall B, 48 h ahead, leads the list, followed by the past lectures in the order the row
        // constants give.
        assertEquals(List.of("@ Hall B", "@ Hall A", "@ Lab 1", "@ Hall A"), venues(list));
        assertTrue(shows(home, "First semester, 2026/2027"));

        // A copy of schedule 1 set one hour ahead is sooner than Hall B's 48 h, so after the
        // refresh Annex must head a list of 5.
        JsonObject lecture = server.data.getAsJsonArray("schedules").get(1).getAsJsonObject().deepCopy();
        lecture.addProperty("lectureId", 9);
        lecture.addProperty("venue", "Annex");
        lecture.addProperty("lectureTime", System.currentTimeMillis() + 3600000L);
        server.data.getAsJsonArray("schedules").add(lecture);
        pullToRefresh(schedules.findViewById(R.id.swiperefresh));
        list = laidOut(schedules, R.id.recycler_view, 5);
        assertEquals(List.of("@ Annex", "@ Hall B", "@ Hall A", "@ Lab 1", "@ Hall A"), venues(list));
    }

    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Calls the refresh listener directly instead of simulating a swipe. getDeclaredField
        // throws NoSuchFieldException if the SwipeRefreshLayout class in use has no field of this
        // name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void scheduleListOfflineSaysSoAndLoadsOnReconnection() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the home is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<TeacherActivity> controller = homeController(1);
        TeacherActivity home = controller.get();
        waitFor(() -> shows(home, "check your internet connection"));
        // While offline, no schedules request may have been sent.
        assertTrue(server.log.stream().noneMatch(l -> l.contains("/schedules/")));

        // A connected Wi-Fi network plus a CONNECTIVITY_ACTION broadcast must be enough for the
        // schedule tab to load its 4 rows, with no refresh gesture.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        laidOut(tab(home, SchedulesFragment.class), R.id.recycler_view, 4);

        // once the lecturer has left, a connectivity change asks nothing for the gone screen:
        // opening the schedule again sends its own request only
        long asked = server.log.stream().filter(l -> l.contains("/schedules/")).count();
        // Destroying the home should stop it reacting to the broadcast that follows.
        controller.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets any receiver of that broadcast run before the requests are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(tab(home(1), SchedulesFragment.class), R.id.recycler_view, 4);
        answered();
        // Exactly one new schedules request, asked + 1, means only the fresh home from home(1)
        // asked for the schedule.
        assertEquals(asked + 1, server.log.stream().filter(l -> l.contains("/schedules/")).count());
    }

    /**
     * Clicks the schedule row, checks that the recorded intent targets AttendanceActivity, and
     * builds that activity from the intent.
     */
    private ActivityController<AttendanceActivity> attendanceOf(TeacherActivity home, int row) {
        lectureRow(home, row).performClick();
        Intent intent = nextStarted(home);
        assertEquals(AttendanceActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AttendanceActivity.class, intent).setup();
    }

    /** Submit, then confirm once the screen has read the ticked rows (it reads them in the background). */
    private static void submit(AttendanceActivity attendance) throws InterruptedException {
        // finishAsyncTasks runs before the latest dialog is read, so the confirmation dialog
        // exists by then instead of an earlier dialog or null.
        attendance.findViewById(R.id.submit).performClick();
        finishAsyncTasks();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The checkbox is searched in the row, not the activity, because the activity also holds an
     * R.id.checkbox, the select-all box.
     */
    private static CheckBox box(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.checkbox);
    }

    @Test
    public void takeAttendanceSubmitsTheTickedStudentsAndHistoryShowsThem() throws Exception {
        TeacherActivity home = home(1);
        AttendanceActivity attendance = attendanceOf(home, NOW).get();
        RecyclerView roster = laidOut(attendance.findViewById(R.id.frame_container), R.id.recyclerview, 2);
        assertEquals("Grace Hopper", texts(roster.getChildAt(0)).get(0));
        assertEquals("CSC101 Attendance", attendance.getTitle().toString());

        // Ticking only the second of 2 students gives 1 present and 1 absent, as the toast must
        // report.
        box(roster, 1).performClick();
        waitFor(() -> box(roster, 1).isChecked());
        submit(attendance);
        waitFor(() -> "Attendance saved: 1 present, 1 absent".equals(ShadowToast.getTextOfLatestToast()));

        // A long click on the same row opens AttendanceHistory rather than the attendance screen.
        lectureRow(home, NOW).performLongClick();
        AttendanceHistory history = Robolectric.buildActivity(AttendanceHistory.class, nextStarted(home)).setup().get();
        waitFor(() -> shows(history, "Edsger Dijkstra"));
        // The history shows present students by default, so the unticked first student must be
        // absent from it.
        assertFalse(shows(history, "Grace Hopper"));
        assertEquals("1", texts(history.findViewById(R.id.totalPresent)).get(0));
        assertEquals("1", texts(history.findViewById(R.id.totalAbsent)).get(0));
    }

    @Test
    public void attendanceAlreadyTakenIsShownAndSelectAllTogglesEveryRow() throws Exception {
        // Lecture 1 is the NOW row: student1 is seeded absent and student2 present, and the rows
        // must show them unticked and ticked.
        record(1, "student1", false);
        record(1, "student2", true);
        ActivityController<AttendanceActivity> controller = attendanceOf(home(1), NOW);
        AttendanceActivity attendance = controller.get();
        RecyclerView rows = laidOut(attendance.findViewById(R.id.frame_container), R.id.recyclerview, 2);
        assertFalse(box(rows, 0).isChecked());
        assertTrue(box(rows, 1).isChecked());

        // leaving the screen and coming back keeps its rows
        controller.pause().stop().restart().start().resume();
        laidOut(attendance.findViewById(R.id.frame_container), R.id.recyclerview, 2);
        assertEquals("Grace Hopper", texts(rows.getChildAt(0)).get(0));
        assertFalse(box(rows, 0).isChecked());
        assertTrue(box(rows, 1).isChecked());

        CheckBox all = attendance.findViewById(R.id.checkbox);
        // The activity-level checkbox selects all: the first click ticks both rows, the second
        // clears both, and a submit with none ticked only gets a toast.
        all.performClick();
        waitFor(() -> box(rows, 0).isChecked() && box(rows, 1).isChecked());
        all.performClick();
        waitFor(() -> !box(rows, 0).isChecked() && !box(rows, 1).isChecked());
        submit(attendance);
        waitFor(() -> "select student attendance".equals(ShadowToast.getTextOfLatestToast()));

        // every student ticked and saved, and the lecturer leaves before the server answers
        all.performClick();
        waitFor(() -> box(rows, 0).isChecked() && box(rows, 1).isChecked());
        submit(attendance);
        // The home is destroyed right after confirming, yet the POST must still arrive.
        controller.pause().stop().destroy();
        waitFor(() -> server.log.contains("POST /api/v1/attendances/"));
        answered();
        List<Boolean> attended = new ArrayList<>();
        for (JsonElement mark : server.where("attendances", "lectureId", "1")) {
            attended.add(mark.getAsJsonObject().get("attended").getAsBoolean());
        }
        // Two entries, both true, mean student1's earlier false mark was replaced rather than
        // duplicated.
        assertEquals(List.of(true, true), attended);
    }

    /** Attendance the server already holds, as an earlier submission leaves it. */
    private void record(int lectureId, String studentId, boolean attended) {
        JsonObject mark = new JsonObject();
        mark.addProperty("lectureId", lectureId);
        mark.addProperty("studentId", studentId);
        mark.addProperty("attended", attended);
        server.data.getAsJsonArray("attendances").add(mark);
    }

    @Test
    public void attendanceOutsideTheLecturesWindowIsRefusedAndAnEmptySubmitAsksForStudents() throws Exception {
        TeacherActivity home = home(1);
        // UPCOMING, 48 h ahead, and PAST, 30 h ago, are both refused before any attendance
        // request, while NOW, 1 h ago, is open.
        AttendanceActivity upcoming = attendanceOf(home, UPCOMING).get();
        assertTrue(shows(upcoming, "Scheduled course is upcoming check back later"));
        AttendanceActivity past = attendanceOf(home, PAST).get();
        assertTrue(shows(past, "Attendance for this course has past the scheduled date and time"));
        assertTrue(server.log.stream().noneMatch(l -> l.contains("/attendances/")));

        AttendanceActivity open = attendanceOf(home, NOW).get();
        laidOut(open.findViewById(R.id.frame_container), R.id.recyclerview, 2);
        submit(open);
        waitFor(() -> "select student attendance".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting with nothing ticked sends no POST at all.
        assertTrue(server.log.stream().noneMatch(l -> l.startsWith("POST")));
    }

    @Test
    public void pastLecturesHistoryCountsAndListsPresentAndAbsent() throws Exception {
        TeacherActivity home = home(1);
        // The OLD row, 50 h ago, has seeded attendance, which its history counts as 1 present and
        // 1 absent.
        lectureRow(home, OLD).performLongClick();
        AttendanceHistory history = Robolectric.buildActivity(AttendanceHistory.class, nextStarted(home)).setup().get();
        assertTrue(shows(history, "COURSE ID: CSC101"));
        assertTrue(shows(history, "First semester, 2026/2027"));
        waitFor(() -> shows(history, "Grace Hopper")
                && "1".equals(texts(history.findViewById(R.id.totalPresent)).get(0)));
        assertEquals("1", texts(history.findViewById(R.id.totalAbsent)).get(0));
        assertFalse(shows(history, "Edsger Dijkstra"));

        // Clicking the absent card switches the list, so only the absent student is shown.
        history.findViewById(R.id.cardAbsent).performClick();
        waitFor(() -> shows(history, "Edsger Dijkstra"));
        assertFalse(shows(history, "Grace Hopper"));
    }
}
