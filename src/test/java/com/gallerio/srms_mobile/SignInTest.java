/*
 * Drives the school search, login, splash and logout screens under Robolectric against the test
 * server set up by ServerTest, checking the Intents each screen starts and what it leaves in
 * preferences. Each test builds an activity, acts on its views, then waits for the asynchronous
 * server reply before asserting. Input that fails the login screen's own checks never reaches the
 * server. A successful login saves the user type and server URL. The splash screen picks its next
 * screen from a saved user type.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.gallerio.srms_mobile.activities.LoginActivity;
import com.gallerio.srms_mobile.activities.SchoolSearch;
import com.gallerio.srms_mobile.activities.SplashScreenActivity;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.TeacherActivity;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class SignInTest extends ServerTest {

    @Test
    public void schoolSearchListsFiltersAndPicksASchool() {
        SchoolSearch search = Robolectric.buildActivity(SchoolSearch.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // The adapter fills from the server's reply, so the count is polled rather than read once;
        // three is the number of schools the server data lists.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        MaterialSearchBar bar = search.findViewById(R.id.searchBar);
        ((EditText) bar.getChildAt(0)).setText("UNIVERSITY");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only while laying out, so the test measures and lays it
        // out by hand before asking for child 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView name = list.getChildAt(0).findViewById(R.id.collegeName);
        assertEquals("Riverside University", name.getText().toString());

        list.getChildAt(0).performClick();
        Intent login = nextStarted(search);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The name travels in lower case; the login test below shows the login field turning "CITY
        // POLYTECHNIC" into "City Polytechnic", so each screen applies its own casing.
        assertEquals("riverside university", login.getStringExtra("school_name"));
        assertEquals(server.url(), login.getStringExtra("school_url"));
    }

    private LoginActivity loginScreen() {
        // Builds the login screen with the same two extras the school search sends, with the name
        // in upper case to check how the field displays it.
        Intent intent = new Intent().putExtra("school_name", "CITY POLYTECHNIC").putExtra("school_url", server.url());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.userNameField)).setText(username);
        ((EditText) login.findViewById(R.id.passwordField)).setText(password);
        // Only clicks; callers decide whether to check a field error at once or wait for a server
        // reply.
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void loginRefusesEmptyNameShortAndWrongPassword() {
        LoginActivity login = loginScreen();
        assertEquals("City Polytechnic", ((EditText) login.findViewById(R.id.selectSchoolField)).getText().toString());

        submit(login, "", "secret123");
        // An empty name is refused as a field error on the spot.
        assertEquals(login.getString(R.string.error_field_empty),
                ((EditText) login.findViewById(R.id.userNameField)).getError().toString());

        submit(login, "lecturer1", "abc");
        assertEquals(login.getString(R.string.error_small_password),
                ((EditText) login.findViewById(R.id.passwordField)).getError().toString());
        // Neither refused attempt produced a request, so the too-short password "abc" was also
        // stopped on the device.
        assertTrue(server.log.isEmpty());

        submit(login, "lecturer1", "wrongpass");
        waitFor(() -> shows(login, "user does not exist"));
        // A refused login saves no token.
        assertNull(PreferenceUtils.getToken(login));
    }

    @Test
    public void loginOpensTheHomeOfTheUserType() {
        LoginActivity login = loginScreen();
        submit(login, "lecturer1", "secret123");
        waitFor(() -> shows(login, "login successful"));
        // The user type is stored exactly as the server spells it.
        assertEquals("STAFF", PreferenceUtils.getUserType(login));
        assertEquals(server.url(), PreferenceUtils.getProductUrl(login));
        // The jump to the home screen is posted with a delay, so one second of main-looper time is
        // run before the started Intent is read; the second login does the same through shadowOf.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(TeacherActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        LoginActivity second = loginScreen();
        submit(second, "student1", "secret123");
        waitFor(() -> shows(second, "login successful"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StudentActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    private String splashTarget() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Four seconds of main-looper time let the splash run its delayed hand-off and finish
        // before its started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.get().isFinishing());
        return nextStarted(splash.get()).getComponent().getClassName();
    }

    @Test
    public void splashHandsOffToLoginOrTheSavedHome() {
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // "staff" and "Student" differ in case from the "STAFF" a login saves, yet still pick the
        // teacher and student homes, so the splash compares the type without regard to case.
        PreferenceUtils.saveUserType("staff", org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(TeacherActivity.class.getName(), splashTarget());
        PreferenceUtils.saveUserType("Student", org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(StudentActivity.class.getName(), splashTarget());
    }

    @Test
    public void logOutForgetsTheUserAndReturnsToLogin() throws Exception {
        signIn("lecturer1", "STAFF");
        TeacherActivity home = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.log_out);
        // After logout the user type reads back as an empty string rather than null, while the
        // token key no longer holds a value.
        assertEquals("", PreferenceUtils.getUserType(home));
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("token", null));
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
