/*
 * Robolectric tests for the student course-registration screens, run against the school server
 * that ServerTest starts. Each test saves a signed-in student, builds either the hub activity or
 * the standalone registration activity, and waits until its loading screen is hidden before
 * reading any views. The helpers lay out RecyclerViews at a fixed size so that their rows exist,
 * list course codes with tick marks, tick boxes, and confirm the submit dialog. Outcomes are
 * checked on screen, in toasts, and in the server's stored registeredCourses records. The later
 * tests swipe rows of the registered-courses list and leave screens while a request is still open,
 * then let the pending callbacks run.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.StudentCourseRegistration;
import com.gallerio.srms_mobile.activities.StudentPaymentActivity;
import com.gallerio.srms_mobile.activities.StudentRegisteredCourses;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

public class RegistrationTest extends ServerTest {

    /** The student's home opened on its course-registration section, once the hub has loaded. */
    private StudentActivity hub(String username) throws Exception {
        // Only the activity is returned; callers that need to drive lifecycle steps use
        // hubController instead.
        return hubController(username).get();
    }

    private ActivityController<StudentActivity> hubController(String username) throws Exception {
        // The user is saved to preferences before the activity is built, so the saved student is
        // already there when the activity is created.
        signIn(username, "Student");
        ActivityController<StudentActivity> controller = Robolectric.buildActivity(StudentActivity.class, hubIntent()).setup();
        StudentActivity home = controller.get();
        // waitFor keeps idling the main looper, so network answers posted from other threads are
        // handled while this condition is polled.
        waitFor(() -> home.findViewById(R.id.profileLoadingScreen).getVisibility() != View.VISIBLE);
        return controller;
    }

    private static Intent hubIntent() {
        // The extras select the course_registration layout and nav item 3, and pages() looks up
        // the hub's registration fragment under the tag "3".
        return new Intent().putExtra("layout_tag", "course_registration").putExtra("nav_item", 3);
    }

    /** The registration activity, once it has loaded. */
    private StudentCourseRegistration registrationScreen(String username) throws Exception {
        signIn(username, "Student");
        StudentCourseRegistration screen = Robolectric.buildActivity(StudentCourseRegistration.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.profileLoadingScreen).getVisibility() != View.VISIBLE);
        return screen;
    }

    /**
     * Tab labels are returned in tab order; an unpaid student's hub gives an empty list.
     */
    private static List<String> tabs(View root) {
        TabLayout tabs = root.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTabAt(i).getText().toString());
        }
        return out;
    }

    /** The semester pages of the hub, in tab order. */
    private static List<Fragment> pages(android.support.v4.app.FragmentActivity activity) {
        // In the hub, the semester pages are children of the fragment tagged "3".
        // StudentCourseRegistration has no such fragment, so the activity's own fragment manager
        // is used instead.
        Fragment hub = activity.getSupportFragmentManager().findFragmentByTag("3");
        List<Fragment> pages = new ArrayList<>((hub == null ? activity.getSupportFragmentManager() : hub.getChildFragmentManager()).getFragments());
        waitFor(() -> {
            for (Fragment page : pages) {
                RecyclerView list = page.getView().findViewById(R.id.recyclerview);
                // A page counts as loaded once its list has rows or its regDetails panel is
                // visible; a page with nothing left to offer shows the panel rather than rows.
                if (list.getAdapter().getItemCount() == 0 && page.getView().findViewById(R.id.regDetails).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
        return pages;
    }

    private static RecyclerView laidOut(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerview);
        // RecyclerView creates row views only after measure and layout. A fixed 1000 by 4000 px
        // area is big enough that every row of these short lists becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The course codes a page lists, "[x]" after a ticked one. */
    private static List<String> rows(Fragment page) {
        // Only the rows laid out as children are read, so the order is the adapter's order as
        // drawn on screen.
        RecyclerView list = laidOut(page.getView());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // For example, a ticked MTH102 row reads "MTH102 [x]" and an unticked CSC202 row reads
            // "CSC202".
            out.add(((TextView) row.findViewById(R.id.courseCode)).getText()
                    + (((CheckBox) row.findViewById(R.id.checkbox)).isChecked() ? " [x]" : ""));
        }
        return out;
    }

    private static void tick(Fragment page, String code, String selectedUnits) {
        RecyclerView list = laidOut(page.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.courseCode)).getText().toString().equals(code)) {
                // Every row whose code matches is clicked, so a code listed twice on one page
                // would be toggled twice.
                row.findViewById(R.id.checkbox).performClick();
            }
        }
        // selectedUnits is the page's running total after this tick, not the course's own units.
        // On regsemester1, ticking CSC101 and then MTH101 expects "3" and then "7".
        waitFor(() -> text(page.getView(), R.id.selectedUnit).equals(selectedUnits));
    }

    private static void submit(Fragment page) {
        page.getView().findViewById(R.id.submit).performClick();
        // Clicking submit opens a confirmation dialog, which may be a platform or a
        // support-library AlertDialog; either way its positive button is pressed.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof AlertDialog) {
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // The latest toast must match the text exactly, not just contain it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<String> registered(String studentId) {
        List<String> out = new ArrayList<>();
        // This reads the server's stored data directly, giving course ids in stored order
        // regardless of what the screen shows.
        for (JsonElement e : server.where("registeredCourses", "studentId", studentId)) {
            out.add(e.getAsJsonObject().get("courseId").getAsString());
        }
        return out;
    }

    private static boolean levelFilterShown(StudentActivity home) {
        // Idling first lets the pending menu update run before the item's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v7.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.levelFilter).isVisible();
    }

    @Test
    public void hubShowsThePagesOfEachMode() throws Exception {
        StudentActivity closedSession = hub("regsession1");
        assertEquals(Arrays.asList("First Semester", "Second Semester"), tabs(closedSession.getWindow().getDecorView()));
        List<Fragment> pages = pages(closedSession);
        assertEquals(Arrays.asList("CSC201", "CSC203", "STA201"), rows(pages.get(0)));
        assertEquals(Arrays.asList("MTH102 [x]", "CSC202", "CSC204"), rows(pages.get(1)));
        // The level filter is hidden in closed-session mode and shown in open-session mode.
        assertFalse(levelFilterShown(closedSession));

        StudentActivity closedSemester = hub("regsemester1");
        assertEquals(Arrays.asList("First"), tabs(closedSemester.getWindow().getDecorView()));
        // closed semester mode offers the student's level alone, after the ticked arrears
        assertEquals(Arrays.asList("CSC101", "MTH101", "GST101"), rows(pages(closedSemester).get(0)));
        // For regsemester2 the ticked arrear MTH101 comes first, followed by the level's own
        // courses.
        assertEquals(Arrays.asList("MTH101 [x]", "CSC201", "CSC203", "STA201"), rows(pages(hub("regsemester2")).get(0)));

        StudentActivity openSession = hub("regopen1");
        assertEquals(Arrays.asList("First Semester", "Second Semester"), tabs(openSession.getWindow().getDecorView()));
        pages = pages(openSession);
        assertEquals(Arrays.asList("CSC201", "CSC203", "STA201"), rows(pages.get(0)));
        assertEquals(Arrays.asList("CSC202", "CSC204"), rows(pages.get(1)));
        assertTrue(levelFilterShown(openSession));

        StudentActivity openSemester = hub("regopensem1");
        assertEquals(Arrays.asList("Second"), tabs(openSemester.getWindow().getDecorView()));
        Fragment page = pages(openSemester).get(0);
        assertEquals(Arrays.asList("CSC202", "CSC204"), rows(page));
        // An open-semester page labels itself with the semester and session, and shows the
        // student's level underneath.
        assertEquals("Second, 2026/2027", text(page.getView(), R.id.semester));
        assertEquals("200 Level", text(page.getView(), R.id.level));

        // a first-year student has no result yet: the semester's courses are offered all the same
        assertEquals(Arrays.asList("CSC102", "MTH102"), rows(pages(hub("regopensem2")).get(0)));

        // PHY101 is offered in both semesters and carried over: each semester offers it once, ticked
        pages = pages(hub("regtwice1"));
        // Neither page lists PHY101 twice, and on both pages it arrives already ticked.
        assertEquals(Arrays.asList("PHY101 [x]"), rows(pages.get(0)));
        assertEquals(Arrays.asList("PHY101 [x]", "PHY102"), rows(pages.get(1)));
    }

    @Test
    public void studentsWithoutAccessOrVerifiedFeesSeeTheStatusPanels() throws Exception {
        // An unpaid student gets the status panel and no tabs. The payment button restarts
        // StudentActivity on nav item 2.
        StudentActivity unpaid = hub("regunpaid1");
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.statusLayout).getVisibility());
        assertTrue(tabs(unpaid.getWindow().getDecorView()).isEmpty());
        unpaid.findViewById(R.id.paymentButton).performClick();
        Intent payment = nextStarted(unpaid);
        assertEquals(StudentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(2, payment.getIntExtra("nav_item", -1));

        // When registration is shut, courseRegStatus carries the message and statusLayout stays
        // invisible.
        StudentActivity shut = hub("regshut1");
        assertEquals(View.VISIBLE, shut.findViewById(R.id.courseRegStatus).getVisibility());
        assertEquals(View.INVISIBLE, shut.findViewById(R.id.statusLayout).getVisibility());
        assertTrue(shows(shut, shut.getString(R.string.registration_closed)));
    }

    @Test
    public void tickingAndSubmittingRegistersCoursesWithinTheLimit() throws Exception {
        StudentActivity home = hub("regsemester1");
        Fragment page = pages(home).get(0);
        // The counter reads 3 after CSC101 and 7 once MTH101 is added.
        tick(page, "CSC101", "3");
        tick(page, "MTH101", "7");
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.submit).getVisibility());
        submit(page);
        waitForToast("registered successfully");
        assertEquals(Arrays.asList("CSC101", "MTH101"), registered("regsemester1"));
        // A successful submission restarts the hub on nav item 3.
        assertEquals(3, nextStarted(home).getIntExtra("nav_item", -1));

        StudentActivity reloaded = hub("regsemester1");
        page = pages(reloaded).get(0);
        // After reloading, only GST101 is still offered, because the other two courses are now
        // registered.
        assertEquals(Arrays.asList("GST101"), rows(page));
        shadowOf(reloaded).clickMenuItem(R.id.regCourses);
        assertEquals(StudentRegisteredCourses.class.getName(), nextStarted(reloaded).getComponent().getClassName());
        // Robolectric only records the started intent, so the registered-courses screen is built
        // here by hand.
        StudentRegisteredCourses list = Robolectric.buildActivity(StudentRegisteredCourses.class).setup().get();
        waitFor(() -> shows(list, "Total registered units: 7"));
        assertTrue(shows(list, "Maximum units: 8"));

        // 7 registered + 2 is over the limit of 8: the server refuses it
        tick(page, "GST101", "2");
        // The client lets the submission go out and the server refuses it, so the stored
        // registrations stay the same.
        submit(page);
        waitForToast("registration fails, try again");
        assertEquals(Arrays.asList("CSC101", "MTH101"), registered("regsemester1"));
    }

    @Test
    public void openRegistrationRefusesSubmissionsOverTheLimit() throws Exception {
        StudentActivity home = hub("regopen1");
        Fragment first = pages(home).get(0);
        tick(first, "CSC201", "2");
        tick(first, "CSC203", "5");
        // The running total is 2, then 5, then 8 units.
        tick(first, "STA201", "8");
        submit(first);
        waitForToast("registered successfully");

        StudentActivity reloaded = hub("regopen1");
        List<Fragment> pages = pages(reloaded);
        // The first-semester page now shows its regDetails panel with 8 registered units.
        assertEquals(View.VISIBLE, pages.get(0).getView().findViewById(R.id.regDetails).getVisibility());
        assertEquals("8", text(pages.get(0).getView(), R.id.registeredUnit));
        tick(pages.get(1), "CSC202", "3");
        // With 3 and then 6 selected on the second page, submitting brings up the toast naming 14,
        // and the server keeps only the first semester's three courses.
        tick(pages.get(1), "CSC204", "6");
        submit(pages.get(1));
        waitForToast("You've selected more courses than maximum units allowed 14");
        assertEquals(Arrays.asList("CSC201", "CSC203", "STA201"), registered("regopen1"));
    }

    @Test
    public void levelFilterShowsTheChosenLevelsCourses() throws Exception {
        StudentActivity home = hub("regopen1");
        pages(home);
        shadowOf(home).clickMenuItem(R.id.levelFilter);
        // The level filter opens a MaterialDialog list whose first item is PART I. Choosing it
        // switches both pages to 100 level courses.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("PART I", dialog.getItems().get(0).toString());
        RecyclerView items = dialog.getRecyclerView();
        // measure(0, 0) passes an UNSPECIFIED spec, which is enough for the dialog's list to
        // create its rows before the first one is clicked.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.getChildAt(0).performClick();

        // The chosen level's work is run before pages() reads the pages again.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = pages(home);
        assertEquals(Arrays.asList("MTH101", "CSC101", "GST101"), rows(pages.get(0)));
        assertEquals(Arrays.asList("CSC102", "MTH102"), rows(pages.get(1)));
        assertEquals("100 Level", text(pages.get(0).getView(), R.id.level));
    }

    /** Drags a row of the registered-courses list to the left, as a finger would. */
    private static void swipeLeft(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // The touch stays at the row's vertical middle, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        // The gesture is a press at x 900 followed by 17 moves from 850 down to 50, 50 px and 10
        // ms apart, which makes one steady leftward drag.
        for (int x = 850; x >= 50; x -= 50) {
            t += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, y, 0));
        // Idling for a second lets posted and delayed work, such as the swipe's animations, run
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> registeredRows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry is the code and the units, as in "CSC101 3".
            out.add(text(list.getChildAt(i), R.id.courseCode) + " " + text(list.getChildAt(i), R.id.courseUnits));
        }
        return out;
    }

    private StudentRegisteredCourses registeredCourses(String username) throws Exception {
        signIn(username, "Student");
        StudentRegisteredCourses screen = Robolectric.buildActivity(StudentRegisteredCourses.class).setup().get();
        // The screen counts as loaded once its total line appears.
        waitFor(() -> shows(screen, "Total registered units"));
        return screen;
    }

    @Test
    public void registeredCoursesListsThemAndSwipingDropsOne() throws Exception {
        StudentRegisteredCourses screen = registeredCourses("student1");
        RecyclerView list = laidOut(screen.getWindow().getDecorView());
        // The total is 3 + 2 + 4 = 9 units.
        assertEquals(Arrays.asList("CSC101 3", "CSC201 2", "MTH101 4"), registeredRows(list));
        assertTrue(shows(screen, "Total registered units: 9"));
        assertTrue(shows(screen, "Maximum units: 24"));

        // Row 1 is CSC201, worth 2 units, so dropping it brings the total from 9 down to 7.
        swipeLeft(list, 1);
        waitFor(() -> shows(screen, "Total registered units: 7"));
        assertEquals(Arrays.asList("CSC101", "MTH101"), registered("student1"));
        // The list is laid out again so that its children reflect the adapter after the removal.
        assertEquals(Arrays.asList("CSC101 3", "MTH101 4"), registeredRows(laidOut(list)));
    }

    @Test
    public void outstandingCoursesStayAndARefusedDropComesBack() throws Exception {
        StudentRegisteredCourses screen = registeredCourses("student1");
        RecyclerView list = laidOut(screen.getWindow().getDecorView());

        // MTH101 is outstanding from the last result: closed registration keeps it
        swipeLeft(list, 2);
        // The refusal comes at once as a toast, with no wait, and the log shows that no DELETE
        // request went out.
        assertEquals("this course can't be dropped", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("DELETE /api/v1/courses/registration/MTH101/student1"));

        // CSC201 was dropped elsewhere meanwhile: the server refuses and the row comes back
        server.data.getAsJsonArray("registeredCourses").remove(server.where("registeredCourses", "courseId", "CSC201").get(0));
        swipeLeft(laidOut(list), 1);
        waitForToast("error deleting course");
        // After the failure, all three rows are back in their original order.
        assertEquals(Arrays.asList("CSC101 3", "CSC201 2", "MTH101 4"), registeredRows(laidOut(list)));
    }

    @Test
    public void registrationActivityDoesTheSameJob() throws Exception {
        signIn("regopensem1", "Student");
        ActivityController<StudentCourseRegistration> controller = Robolectric.buildActivity(StudentCourseRegistration.class).setup();
        StudentCourseRegistration screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.profileLoadingScreen).getVisibility() != View.VISIBLE);
        assertEquals(Arrays.asList("Second"), tabs(screen.getWindow().getDecorView()));
        Fragment page = pages(screen).get(0);
        assertEquals(Arrays.asList("CSC202", "CSC204"), rows(page));

        // leaving the screen and coming back keeps its rows
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("CSC202", "CSC204"), rows(page));

        // Signing in again overwrites the saved user, so the next activity loads regsemester2.
        signIn("regsemester2", "Student");
        StudentCourseRegistration closed = Robolectric.buildActivity(StudentCourseRegistration.class).setup().get();
        waitFor(() -> closed.findViewById(R.id.profileLoadingScreen).getVisibility() != View.VISIBLE);
        assertEquals(Arrays.asList("MTH101 [x]", "CSC201", "CSC203", "STA201"), rows(pages(closed).get(0)));

        // first-year students, with no result yet, closed and open
        assertEquals(Arrays.asList("CSC101", "MTH101", "GST101"), rows(pages(registrationScreen("regsemester1")).get(0)));
        assertEquals(Arrays.asList("CSC102", "MTH102"), rows(pages(registrationScreen("regopensem2")).get(0)));

        List<Fragment> twice = pages(registrationScreen("regtwice1"));
        assertEquals(Arrays.asList("PHY101 [x]"), rows(twice.get(0)));
        assertEquals(Arrays.asList("PHY101 [x]", "PHY102"), rows(twice.get(1)));

        signIn("regunpaid1", "Student");
        StudentCourseRegistration unpaid = Robolectric.buildActivity(StudentCourseRegistration.class).setup().get();
        // An unpaid student never gets pages, so the wait is for the status panel instead of the
        // loading screen.
        waitFor(() -> unpaid.findViewById(R.id.statusLayout).getVisibility() == View.VISIBLE);
        unpaid.findViewById(R.id.paymentButton).performClick();
        assertEquals(StudentPaymentActivity.class.getName(), nextStarted(unpaid).getComponent().getClassName());
        // Unlike the hub, this screen opens StudentPaymentActivity and finishes itself.
        assertTrue(unpaid.isFinishing());
    }

    /** Runs the main looper one task at a time until the condition holds, so nothing queued after it runs. */
    private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        // The same 15 second limit as waitFor applies here.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // When the queue is empty, the loop sleeps so other threads can post; otherwise it
            // runs exactly one task, so the server's answer callback is not drained together with
            // the dialog.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Ticks a course on a page, confirms, then cancels the progress dialog and leaves before the answer. */
    private void leaveWhileSubmitting(String username, int page, String code, String selectedUnits) throws Exception {
        ActivityController<StudentActivity> controller = hubController(username);
        Fragment shown = pages(controller.get()).get(page);
        tick(shown, code, selectedUnits);
        submit(shown);
        // Stepping stops as soon as the progress dialog is showing, which happens after the
        // confirmation and before the answer is handled.
        stepUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        controller.pause().stop().destroy();
        // Waiting until the server has stored the course shows that the request went through even
        // though the activity was destroyed.
        waitFor(() -> registered(username).contains(code));
        // answered() waits for the HTTP threads to finish and then runs their callbacks against
        // the destroyed activity; the test passes if none of them throws.
        answered();
    }

    @Test
    public void leavingBeforeTheServerAnswersKeepsTheAppRunning() throws Exception {
        // every kind of page: closed session first and second, closed semester, open session
        // first and second, open semester
        leaveWhileSubmitting("regsession1", 0, "CSC201", "2");
        // The expected counter includes the courses already ticked on the page, so this is not
        // CSC202's own units.
        leaveWhileSubmitting("regsession1", 1, "CSC202", "6");
        leaveWhileSubmitting("regsemester1", 0, "CSC101", "3");
        leaveWhileSubmitting("regopen1", 0, "CSC201", "2");
        leaveWhileSubmitting("regopen1", 1, "CSC202", "3");
        leaveWhileSubmitting("regopensem2", 0, "CSC102", "3");

        // the hub's own fetch: the server has no registration for this student and answers with an error
        signIn("regnone1", "Student");
        // The hub is created and destroyed without ever resuming, while its fetch for regnone1 is
        // still on its way.
        Robolectric.buildActivity(StudentActivity.class, hubIntent()).create().start().stop().destroy();
        // The server log confirms that the details request was made before its error callback is
        // run.
        waitFor(() -> server.log.stream().anyMatch(line -> line.endsWith("/details/regnone1")));
        answered();
    }
}
