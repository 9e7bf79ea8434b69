/*
 * Starts the backend server, launches SplashActivity under Robolectric, then keeps building
 * whichever Activity the current screen started, draining the main looper after each, until a
 * screen starts none. It then draws the last screen's decor view into an ARGB bitmap and writes it
 * as a PNG.
 */
package com.melrolor.rewardscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melrolor.rewardscore.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the backend stand-in on the app's api_url, then the app from its launcher Activity,
 * following each screen it opens, and a picture of the screen it reaches in target/start.png.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // The server must be up before the splash screen makes its first request.
        TestBackend.get();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs posted work so any navigation the screen triggers is recorded before the loop
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // Passing the intent keeps the extras the next screen reads; the class comes from the
            // intent's component name.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With an always-true condition this returns at once without idling.
        TestBackend.await(() -> true);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; picture in target/start.png");
    }
}
