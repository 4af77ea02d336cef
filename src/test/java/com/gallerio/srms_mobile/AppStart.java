/*
 * Starts the app's launcher under Robolectric against the replacement server, then follows it to
 * the screen it hands off to and saves a picture of that screen. The splash screen is built and
 * the main looper is advanced four seconds so its delayed hand-off runs. The activity it started
 * is then built from that same intent and its window is drawn into a PNG. Nothing is asserted; the
 * test prints the reached screen's class name.
 */
package com.gallerio.srms_mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gallerio.srms_mobile.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the launcher against the replacement server under Robolectric,
 * lets its hand-off run and saves a picture of the screen it reaches to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Four seconds of simulated main-looper time; if the splash waited longer than this, no
        // activity would have started yet and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the intent's component name rather than written in, so the test
        // follows whichever screen the splash chose, and passing the same intent gives that screen
        // its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        waitFor(() -> true);
        View decor = screen.getWindow().getDecorView();
        // At the w360dp-h640dp-xhdpi qualifiers, xhdpi's density factor of 2 gives a 720 by 1280
        // pixel screen; native graphics mode is what makes draw fill the bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; picture: target/start-screen.png");
    }
}
