/*
 * Robolectric tests for the student result screen, run against the school server that ServerTest
 * starts. Each test signs a student in, builds StudentResultActivity, and usually waits until the
 * top result fragment shows a filled aggregate table and remarks. The helpers take the last
 * fragment in the support fragment manager as the one shown and collect the texts it displays. The
 * tests cover the latest semester's table and totals, picking another semester, a student with no
 * results, a server error, recreating the screen, and a second screen opened after the server's
 * data changes.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentResultActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;
import java.util.List;

public class ResultTest extends ServerTest {

    /** The result fragment on top of the screen's container. */
    private static View shownResult(StudentResultActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the list is taken to be the top one. It is null while none has been
        // added, so polling can begin straight after the activity is built.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1).getView();
    }

    /** The texts of the shown result's view of the id, once its tables are drawn. */
    private static List<String> cells(StudentResultActivity activity, int id) {
        // texts() collects only shown TextViews, so the result stays empty until the tables are
        // drawn.
        return texts(shownResult(activity).findViewById(id));
    }

    private static String remarks(StudentResultActivity activity) {
        return ((TextView) shownResult(activity).findViewById(R.id.remarksValue)).getText().toString();
    }

    private ActivityController<StudentResultActivity> openResults() {
        ActivityController<StudentResultActivity> controller = Robolectric.buildActivity(StudentResultActivity.class).setup();
        StudentResultActivity activity = controller.get();
        // shownResult is checked first, so the lookups that follow never run on a null view.
        waitFor(() -> shownResult(activity) != null && !cells(activity, R.id.aggregate).isEmpty()
                && !remarks(activity).isEmpty());
        return controller;
    }

    @Test
    public void latestSemesterShowsItsCoursesAggregateAndRemarks() throws Exception {
        signIn("student1", "Student");
        StudentResultActivity activity = openResults().get();

        // The log records each request as its method and path.
        assertTrue(server.log.contains("GET /api/v1/student-result/student1"));
        assertEquals("Second Semester, 2025/2026",
                ((TextView) shownResult(activity).findViewById(R.id.semester)).getText().toString());
        List<String> table = cells(activity, R.id.legacy_table_view);
        // The cells are read row by row: five header cells, then five cells for each course.
        assertEquals(List.of("Course Code", "Course Title", "Credit Unit(s)", "Grade", "GP",
                "CSC102", "Introduction to Programming", "3", "A", "5",
                "PHY102", "General Physics", "3", "C", "3"), table);
        // The columns read across as current, previous and cumulative, and the cumulative column
        // adds the other two: 6 + 9 = 15 units and 24 + 23 = 47 points. That gives a GPA of 24 / 6
        // = 4.0, and 47 / 15 rounds to 3.13.
        assertEquals(List.of("CURRENT", "PREVIOUS", "CUMULATIVE", "CUR: 6", "TCUR: 9", "TCUR: 15",
                "CUE: 6", "TCUE: 5", "TCUE: 11", "WGP: 24", "TWGP: 23", "TWGP: 47",
                "GPA: 4.0", "CGPA: 2.56", "CGPA: 3.13"), cells(activity, R.id.aggregate));
        // MTH101, graded F in the first semester, is named as the carry-over.
        assertEquals("Carry over: MTH101", remarks(activity));
        assertFalse(activity.findViewById(R.id.profileLoadingScreen).isShown());
        assertTrue(activity.findViewById(R.id.selectResult).isShown());
    }

    @Test
    public void pickingAnotherSemesterShowsItsTable() throws Exception {
        signIn("student1", "Student");
        StudentResultActivity activity = openResults().get();

        activity.findViewById(R.id.selectResult).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select result", dialog.getTitleView().getText().toString());
        RecyclerView list = dialog.getRecyclerView();
        // The dialog's list is laid out so its rows exist and can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Two semesters are offered to choose from.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.md_title);
        assertEquals("First Semester, 2025/2026", first.getText().toString());
        list.getChildAt(0).performClick();

        waitFor(() -> ((TextView) shownResult(activity).findViewById(R.id.semester)).getText().toString()
                .equals("First Semester, 2025/2026") && !cells(activity, R.id.aggregate).isEmpty());
        assertEquals(List.of("Course Code", "Course Title", "Credit Unit(s)", "Grade", "GP",
                "GST101", "Use of English", "2", "B", "4",
                "CSC101", "Introduction to Computing", "3", "A", "5",
                "MTH101", "Elementary Mathematics", "4", "F", "0"), cells(activity, R.id.legacy_table_view));
        // The first semester has nothing before it, so TCUR is 0 and the GPA equals the CGPA: (15
        // + 8 + 0) / 9 = 23 / 9, which rounds to 2.56.
        assertTrue(cells(activity, R.id.aggregate).containsAll(List.of("CUR: 9", "TCUR: 0", "GPA: 2.56", "CGPA: 2.56")));
        // the chosen semester takes the place of the one shown
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void studentWithoutResultsSeesNoResultAndGoesBackToTheDashboard() throws Exception {
        signIn("student2", "Student");
        StudentResultActivity activity = Robolectric.buildActivity(StudentResultActivity.class).setup().get();
        // A student with no results gets the resultStatus panel, and no result fragment is ever
        // added.
        waitFor(() -> activity.findViewById(R.id.resultStatus).isShown());

        assertTrue(shows(activity, "No result is available yet"));
        assertFalse(activity.findViewById(R.id.profileLoadingScreen).isShown());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        activity.findViewById(R.id.goBack).performClick();
        Intent home = nextStarted(activity);
        assertEquals(StudentActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("dashboard", home.getStringExtra("layout_tag"));
        // Going back opens the dashboard layout on nav item 0.
        assertEquals(0, home.getIntExtra("nav_item", -1));
    }

    @Test
    public void aServerErrorLiftsTheLoadingScreenAndSaysSo() throws Exception {
        signIn("student1", "Student");
        server.data.remove("semesterOrder"); // the school's server fails on the result request
        StudentResultActivity activity = Robolectric.buildActivity(StudentResultActivity.class).setup().get();
        // The error is reported as a toast, and the loading screen is hidden all the same.
        waitFor(() -> "unable to fetch result".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.profileLoadingScreen).isShown());
    }

    @Test
    public void comingBackToTheScreenKeepsItsRows() throws Exception {
        signIn("student1", "Student");
        ActivityController<StudentResultActivity> controller = openResults();

        controller.pause().stop().restart().start().resume();
        // 15 cells is the 5 header cells plus 2 courses of 5 cells each.
        assertEquals(15, cells(controller.get(), R.id.legacy_table_view).size());
    }

    @Test
    public void aLaterFetchReplacesWhatAnOpenScreenShowed() throws Exception {
        signIn("student1", "Student");
        ActivityController<StudentResultActivity> first = openResults();
        // The first screen is stopped but not destroyed, so it can be restarted later.
        first.pause().stop();

        // the school corrects a failed score and withdraws the second semester
        for (Iterator<JsonElement> it = server.data.getAsJsonArray("examScores").iterator(); it.hasNext(); ) {
            JsonObject score = it.next().getAsJsonObject();
            if (score.get("courseCode").getAsString().equals("MTH101")) {
                score.addProperty("score", 52);
            } else if (score.get("semester").getAsString().equals("Second Semester")) {
                it.remove();
            }
        }
        ActivityController<StudentResultActivity> second = openResults();
        assertEquals("First Semester, 2025/2026",
                ((TextView) shownResult(second.get()).findViewById(R.id.semester)).getText().toString());
        // With MTH101 now passed, no carry-over is left and the remarks read "Pass".
        assertEquals("Pass", remarks(second.get()));

        second.pause().stop().destroy();
        first.restart().start().resume();
        // After restarting, the first screen's table is expected to empty before its queued tasks
        // are finished.
        waitFor(() -> cells(first.get(), R.id.legacy_table_view).isEmpty());
        // finishAsyncTasks queues a latch behind every AsyncTask already queued, then idles the
        // main looper so their final steps run.
        finishAsyncTasks();
        assertEquals("Second Semester, 2025/2026",
                ((TextView) shownResult(first.get()).findViewById(R.id.semester)).getText().toString());
    }
}
