/*
 * Runs the account flows against a test backend under Robolectric: login, reset password, change
 * password and logout. Each test drives real activities through their buttons and fields. Local
 * form errors are checked directly on the fields, while server answers are awaited by polling for
 * a toast or a callback result, because requests finish off the main thread. Later logins confirm
 * that each password change actually reached the server.
 */
package com.brinoto.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.data.rest.AppCallback;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.login.LoginActivity;
import com.brinoto.messenger.presentation.settings.ChangePasswordActivity;
import com.brinoto.messenger.presentation.settings.ResetPasswordActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, reset password, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test so each one talks to a freshly started backend.
     */
    @Before
    public void startBackend() {
        TestSupport.backend();
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        // Logs in as the admin account and then checks that the session is both in memory (Global)
        // and saved (SharedData).
        MainActivity main = TestSupport.login("9000000001", "admin123");
        assertEquals("ADMIN", Global.currentUser.getUserType());
        assertEquals(Global.accessToken, SharedData.getInstance().getAccessToken());
        assertEquals("Principal", SharedData.getInstance().getFullName());
        assertTrue(main.getTitle().toString().contains("Messages"));
    }

    @Test
    public void loginRejectsEmptyFieldsAndShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText username = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        username.setText("9000000001");
        // With the password empty, only the password field is flagged and no request is made.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Required", password.getError().toString());
        assertNull(username.getError());

        // A wrong password reaches the server; the test then checks that no screen was opened and
        // no token was saved.
        password.setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        waitForToast("Invalid username or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SharedData.getInstance().getAccessToken());
    }

    @Test
    public void resetPasswordFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        EditText mobile = reset.findViewById(R.id.mobile_number);

        // A nine-digit number is rejected on the form before any request.
        mobile.setText("900000000");
        reset.findViewById(R.id.reset_password_button).performClick();
        assertEquals("Valid mobile number required", mobile.getError().toString());

        // A number the backend does not know gets the generic failure toast.
        mobile.setText("9999999999");
        reset.findViewById(R.id.reset_password_button).performClick();
        waitForToast("Something went wrong");

        mobile.setText("9000000003");
        reset.findViewById(R.id.reset_password_button).performClick();
        waitForToast("Password is resetted succcessfully");
        // After a reset, the old password for that account no longer works.
        assertLoginFails("9000000003", "parent123");
    }

    @Test
    public void changePasswordFromTheDrawerSignsOut() throws Exception {
        MainActivity main = TestSupport.login("9000000002", "staff123");
        TestSupport.drawer(main, R.id.nav_change_password);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        EditText oldPassword = change.findViewById(R.id.old_password);
        EditText newPassword = change.findViewById(R.id.new_password);
        EditText confirm = change.findViewById(R.id.confirm_password);

        // Mismatched new and confirm passwords are caught on the form.
        oldPassword.setText("staff123");
        newPassword.setText("newpass1");
        confirm.setText("newpass2");
        change.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals("Confirm Password not matching", confirm.getError().toString());

        // With matching new passwords but a wrong old one, the server rejects the change.
        oldPassword.setText("wrong");
        confirm.setText("newpass1");
        change.findViewById(R.id.email_sign_in_button).performClick();
        waitForToast("Old password is incorrect");

        // A successful change signs out: LoginActivity is started, the token is cleared, the old
        // password fails and the new one logs in.
        oldPassword.setText("staff123");
        change.findViewById(R.id.email_sign_in_button).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStartedActivity(change).getComponent().getClassName());
        assertNull(Global.accessToken);
        assertLoginFails("9000000002", "staff123");
        TestSupport.login("9000000002", "newpass1");
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() throws Exception {
        MainActivity main = TestSupport.login("9000000003", "parent123");
        // The token is kept before logout so it can be replayed afterwards.
        String token = Global.accessToken;
        TestSupport.drawer(main, R.id.nav_logout);
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStartedActivity(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SharedData.getInstance().getAccessToken());
        assertNull(Global.currentUser);

        // the server no longer takes the old token
        Global.accessToken = token;
        // A one-element array lets the anonymous callback store its result in a variable the
        // lambda and test can read.
        final MyException[] error = new MyException[1];
        NetworkWrapper.getAllMessages(new AppCallback<Message>() {
            @Override
            public void completed(List<Message> list, MyException e) {
                error[0] = e;
            }
        });
        TestSupport.waitFor(() -> error[0] != null);
        // 401 shows the server rejected the replayed token.
        assertEquals(401, error[0].getCode());
    }

    /**
     * Uses a new login screen each time so no field errors or state carry over from earlier steps.
     */
    private static void assertLoginFails(String username, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitForToast("Invalid username or password");
    }

    /**
     * Polls because the toast appears only after the asynchronous server reply.
     */
    private static void waitForToast(final String text) throws Exception {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
