/*
 * Robolectric tests of the feedback screen against the replacement server. In each test a user is
 * signed in, the screen is opened from a home screen's menu, the form is filled, and the test
 * checks what the server stored or which message the screen shows. openFromHome builds the screen
 * from the exact intent the home started, send fills and submits the form, and lastStored reads
 * the newest feedback record from the server's data. The cases are a lecturer's feedback with a
 * picked screenshot, a student's with a picked file that cannot be read, a blank title that never
 * reaches the server, and a stopped server.
 */
package com.gallerio.srms_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallerio.srms_mobile.activities.FeedbackActivity;
import com.gallerio.srms_mobile.activities.StudentActivity;
import com.gallerio.srms_mobile.activities.TeacherActivity;
import com.gallerio.srms_mobile.utils.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Native graphics: the screenshot preview decodes the picked picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends ServerTest {

    /** Signs the user in (with the user id LoginActivity keeps) and opens Feedback from the home's menu. */
    private FeedbackActivity openFromHome(Class<? extends AppCompatActivity> homeClass, String username, String userType) throws Exception {
        signIn(username, userType);
        // The id comes from the server's own record for that username, so the reporter id the
        // screen sends matches it; the tests expect STF001 for lecturer1 and STU001 for student1.
        PreferenceUtils.saveUserId(server.user(username).get("userId").getAsString(), RuntimeEnvironment.getApplication());
        AppCompatActivity home = Robolectric.buildActivity(homeClass).setup().get();
        // The boolean from clickMenuItem is asserted, so a home without a handled feedback item
        // fails here rather than later at nextStarted.
        assertTrue(shadowOf(home).clickMenuItem(R.id.feedback));
        Intent intent = nextStarted(home);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries any extras the home put on it.
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /** Fills the form and taps send (after the main looper ran, as ButterKnife lets one tap through per frame). */
    private static void send(FeedbackActivity feedback, String title, String description) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.titleTextField)).setText(title);
        ((EditText) feedback.findViewById(R.id.descriptionTextField)).setText(description);
        feedback.findViewById(R.id.submitButton).performClick();
    }

    private JsonObject lastStored() {
        // The newest record is last in the array, so size minus one picks the one just sent; with
        // three stored, for example, index 2 is read.
        waitFor(() -> server.data.has("feedback"));
        return server.data.getAsJsonArray("feedback").get(server.data.getAsJsonArray("feedback").size() - 1).getAsJsonObject();
    }

    @Test
    public void lecturerSendsFeedbackWithAScreenshotFromTheTeacherHome() throws Exception {
        FeedbackActivity feedback = openFromHome(TeacherActivity.class, "lecturer1", "STAFF");

        feedback.findViewById(R.id.uploadImageView).performClick();
        // Tapping the picture starts a chooser; its EXTRA_INTENT holds the actual pick request,
        // which is checked to be a GET_CONTENT for any image type.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A real 40 by 40 PNG in the screen's cache dir, so the preview has something to decode
        // under native graphics.
        File picture = new File(feedback.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the chooser intent the screen started, carrying the file
        // URI as its data, as a picker would return it.
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A drawable on the upload view shows that the picked file was decoded into the preview.
        assertNotNull(((ImageView) feedback.findViewById(R.id.uploadImageView)).getDrawable());

        send(feedback, "Attendance screen", "The list does not refresh");
        waitFor(() -> shows(feedback, "Feedback sent successfully"));
        JsonObject stored = lastStored();
        assertEquals("STF001", stored.get("idOfReporter").getAsString());
        assertEquals("Attendance screen", stored.get("messageTitle").getAsString());
        assertEquals("The list does not refresh", stored.get("messageBody").getAsString());
    }

    @Test
    public void studentSendsFeedbackWithoutAScreenshotFromTheStudentHome() throws Exception {
        FeedbackActivity feedback = openFromHome(StudentActivity.class, "student1", "Student");
        // a picked file that can no longer be read is sent as no screenshot
        feedback.findViewById(R.id.uploadImageView).performClick();
        // The URI names a file that is never written, so reading it fails, and the feedback is
        // still expected to be stored below.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(feedback.getCacheDir(), "gone.png"))));

        send(feedback, "Results", "Please show the class of degree");
        waitFor(() -> shows(feedback, "Feedback sent successfully"));
        JsonObject stored = lastStored();
        assertEquals("STU001", stored.get("idOfReporter").getAsString());
        assertEquals("Results", stored.get("messageTitle").getAsString());
        assertEquals("Please show the class of degree", stored.get("messageBody").getAsString());
    }

    @Test
    public void emptyTitleIsRefusedAndAStoppedServerShowsTheNetworkProblem() throws Exception {
        FeedbackActivity feedback = openFromHome(StudentActivity.class, "student2", "Student");

        // A title of only spaces counts as empty: the field shows its error and no feedback POST
        // appears in the server log.
        send(feedback, "  ", "Something is wrong");
        assertEquals("Title is required", ((EditText) feedback.findViewById(R.id.titleTextField)).getError().toString());
        assertFalse(server.log.contains("POST /api/v1/feedback"));

        // With the server stopped, the request fails at the network; the screen shows the network
        // message and the submit button is still visible, so the user can send again.
        server.stop();
        send(feedback, "Payment", "Something is wrong");
        waitFor(() -> shows(feedback, "Network error, check your connection"));
        assertTrue(feedback.findViewById(R.id.submitButton).isShown());
    }
}
