package com.brinoto.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.login.LoginActivity;

import backend.BackendServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test helpers: the stand-in backend the app is pointed at, and waiting for background work. */
public final class TestSupport {

    private static BackendServer backend;

    private TestSupport() {
    }

    /** The stand-in backend, started once on a free port (the app's base URL is read once), reset to its seed. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = new BackendServer();
            // Port 0 lets the system choose a free port, and start returns the one chosen. The
            // property must be set before the app first reads its base URL.
            int port = backend.start(0);
            System.setProperty("messenger.baseUrl", "http://127.0.0.1:" + port + "/");
        }
        // Reset on every call, so each test starts from the seed.
        backend.reset();
        return backend;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms is the ten-second limit. Idling comes before each check so work
        // posted to the main thread has run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep lets background threads, such as the sync thread or network callbacks,
            // make progress.
            Thread.sleep(20);
        }
        // An AssertionError, so callers can catch it and repeat the check as an assertion that
        // shows the actual value.
        throw new AssertionError("timed out waiting for the app");
    }

    /** Logs in on the login screen and returns the main screen it opens. */
    public static MainActivity login(String username, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Login is asynchronous, so this waits for the main screen to be started.
        Intent main = nextStartedActivity(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Taps an item of the main screen's drawer. */
    public static void drawer(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The colour of a list row's circle, which cycles by position. */
    public static int circleColour(View circle) {
        // Fails with a ClassCastException if the circle's background is not a GradientDrawable.
        return ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor();
    }

    /** Runs the services the app started, as Android would (the sync service goes on in its own thread). */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Intent service;
        // Drains the queue, including services started by the ones being run.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<Service> serviceClass = (Class<Service>) Class.forName(service.getComponent().getClassName());
            // Create and then one start command, as the system does. Flags 0 and start id 1 stand
            // for a first plain start.
            Robolectric.buildService(serviceClass, service).create().startCommand(0, 1);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStartedActivity(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent from the queue, so only this call sees
                // it.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
