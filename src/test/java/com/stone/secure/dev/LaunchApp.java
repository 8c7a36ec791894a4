/*
 * Launches the app as a user would: it builds the manifest's launcher activity under Robolectric
 * with the app's Application, follows each activity it starts for a set time, then saves a
 * screenshot and prints the visible texts. The loop alternates a 200 ms main-looper idle with a
 * 200 ms real sleep, so that work on background threads can reply and its posted results get run.
 * The "wait" and "screenshot" system properties set the run time and the output file. main runs
 * the single test through JUnitCore and exits 0 or 1.
 */
package com.stone.secure.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's LAUNCHER activity under Robolectric with the app's own
 * Application, against stubs/server on this machine, lets the start-up work run (config fetch, guest
 * quote socket, quotes), then saves a screenshot of what is on screen and prints its texts.
 * Not named *Test, so `mvn test` leaves it out. Run: `mvn -q test-compile exec:java@start`.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the manifest decides which activity
        // starts.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> start = Robolectric.buildActivity(cls, intent).setup();
        Activity screen = start.get();
        // the launcher hands over to the next screen: follow the started activities
        long until = SystemClock.uptimeMillis() + Long.getLong("wait", 6000);
        while (SystemClock.uptimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // Only the activity that is current is checked. After a hand-over, the next round
            // watches the new screen, so a chain of screens is followed one per round.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                        .setup().get();
            }
            Thread.sleep(200); // the io threads' replies
        }
        View root = screen.getWindow().getDecorView();
        // Sized from the decor view's laid-out size, which the w360dp-h640dp-xhdpi qualifiers set.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screenshots/start.png")).getAbsoluteFile();
        // Creates target/screenshots (or the folder the property names) when it does not exist
        // yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Started " + screen.getClass().getName() + " (" + ctx.getClass().getName() + ")");
        System.out.println("Texts on screen: " + texts);
        System.out.println("Screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + ": " + out);
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped with
     * everything under it, and empty TextViews are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void main(String[] args) {
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result r = core.run(LaunchApp.class);
        // A non-zero exit code tells exec:java that the launch failed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
