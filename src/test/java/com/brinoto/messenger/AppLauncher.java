/*
 * Runs the app inside Robolectric as a launcher, not as a check: it starts the manifest's launch
 * activity and follows each activity that starts the next. If a username system property is set,
 * it logs in on the screen reached and follows again. It then prints that screen's visible texts
 * and renders the screen's window into target/screen.png.
 */
package com.brinoto.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric (not a test: run it with -Dtest=AppLauncher, see README).
 * Opens the manifest's launcher activity, follows it to the screen it reaches, optionally logs in with
 * -Dmessenger.username/-Dmessenger.password, prints that screen's visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names its activity explicitly, so follow can load it by class name.
        Activity screen = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String username = System.getProperty("messenger.username");
        if (username != null) {
            ((EditText) screen.findViewById(R.id.username)).setText(username);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("messenger.password", ""));
            screen.findViewById(R.id.login_button).performClick();
            screen = followFrom(screen);
            // Services started by the login are run before following again so anything they start
            // is picked up.
            TestSupport.runStartedServices();
            followFrom(screen);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());

        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the view is then drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static Activity follow(Intent intent) throws Exception {
        // Needs an explicit component; followFrom only hands over intents that have one.
        Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) activityClass, intent).setup().get();
        return followFrom(activity);
    }

    /** Goes on to the activities that the current one starts, until one stays. */
    private static Activity followFrom(Activity activity) throws Exception {
        // Each round drains the main looper and checks for a newly started activity, pausing 20 ms
        // between rounds, so an activity is treated as settled after about 150 × 20 ms = 3 s
        // without starting another.
        for (int i = 0; i < 150; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are ignored, so implicit launches don't end the chain.
            if (next != null && next.getComponent() != null) {
                // Recurses: the new activity is built and followed in turn.
                return follow(next);
            }
            Thread.sleep(20);
        }
        return activity;
    }

    private static void printTexts(View view) {
        // Hidden subtrees are skipped entirely.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty fields print their hint instead, so blank inputs still show what they are for.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
