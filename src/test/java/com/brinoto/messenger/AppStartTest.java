/*
 * Checks how the app starts: the launch activity and stored app version, the route from splash to
 * login, and the shortcut from login straight to the main screen when a session is already saved.
 * Also checks that the job dispatcher's execute intent resolves to the app's job service through
 * the manifest, and that running it stops itself and logs its work.
 */
package com.brinoto.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.brinoto.messenger.app.MyJobService;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.login.LoginActivity;
import com.brinoto.messenger.presentation.login.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** Starting the app, and the scheduled job. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenLogin_savedTokenGoesStraightToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        // The zero delta requires the stored version to be exactly 1.2.
        assertEquals(1.2f, SharedData.getInstance().getAppVersion(), 0f);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = TestSupport.nextStartedActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Without a saved session, the login screen stays open.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());

        // Storing a token, user type and name makes the next LoginActivity restore the session and
        // forward to the main screen.
        SharedData.getInstance().setAccessToken("saved-token");
        SharedData.getInstance().setUserType("STAFF");
        SharedData.getInstance().setFullName("Ravi Kumar");
        // A new instance is built because the saved session is read when the screen starts.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals("saved-token", Global.accessToken);
        assertEquals("Ravi Kumar", Global.currentUser.getFullName());
    }

    @Test
    public void dispatcherRunsTheScheduledJobFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        // The package is set so the lookup only matches services declared by this app.
        Intent execute = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(execute, 0);
        assertEquals(MyJobService.class.getName(), info.serviceInfo.name);

        // startCommand runs the service as the dispatcher would; the test then expects it to have
        // stopped itself.
        ServiceController<MyJobService> job = Robolectric.buildService(MyJobService.class, execute).create().startCommand(0, 1);
        assertTrue(shadowOf(job.get()).isStoppedBySelf());
        boolean ran = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyJobService")) {
            // The |= keeps ran true once any log entry from the service has the expected text.
            ran |= item.msg.contains("Performing long running task");
        }
        assertTrue(ran);
    }
}
