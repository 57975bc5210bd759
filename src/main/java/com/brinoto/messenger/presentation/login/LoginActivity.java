/*
 * Either skips straight to the main screen when a stored access token exists, or shows a username
 * and password form and signs in over the network. Both paths end in the same state. The user's
 * id, username, type and full name sit in Global, along with the token, and MainActivity is
 * started. This activity then finishes, so Back does not return to login. The network reply
 * arrives through LoginCallback and is handled on the UI thread. There the progress dialog is
 * dismissed before either an error toast is shown or the session is stored.
 */
package com.brinoto.messenger.presentation.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinoto.messenger.R;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.common.SharedData;
import com.brinoto.messenger.data.model.User;
import com.brinoto.messenger.data.rest.LoginCallback;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.main.MainActivity;
import com.brinoto.messenger.presentation.settings.ResetPasswordActivity;

public class LoginActivity extends AppCompatActivity {

    // UI references.
    private EditText mUsernameView, mPasswordView;
    /**
     * Created anew for each login attempt; the callback dismisses whichever dialog the field holds
     * when the reply arrives.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedData sharedData = SharedData.getInstance();
        // A non-null token alone counts as a session. The user is rebuilt from the stored fields
        // and no layout is inflated, hence the return before setContentView.
        if (sharedData.getAccessToken() != null) {
            User user = new User();
            user.setId(sharedData.getUserID());
            user.setUsername(sharedData.getUsername());
            user.setUserType(sharedData.getUserType());
            user.setFullName(sharedData.getFullName());
            Global.accessToken = sharedData.getAccessToken();
            Global.currentUser = user;
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Login");

        mUsernameView = findViewById(R.id.username);
        mPasswordView = findViewById(R.id.password);

        Button mLoginButton = findViewById(R.id.login_button);
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        TextView mForgotPasswordView = findViewById(R.id.forgot_password);
        mForgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });
    }

    private void attemptLogin() {
        // Errors from a previous attempt are cleared first, so only the current attempt's problems
        // show.
        mUsernameView.setError(null);
        mPasswordView.setError(null);

        String username = mUsernameView.getText().toString();
        String password = mPasswordView.getText().toString();
        View focusView = null;

        // Password is checked before username, so when both are empty each field still gets its
        // own error, but the username field, assigned last, receives focus.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError("Required");
            focusView = mPasswordView;
        }
        if (TextUtils.isEmpty(username)) {
            mUsernameView.setError("Required");
            focusView = mUsernameView;
        }

        // Any validation failure stops here without contacting the server.
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }

        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("Login...");
        progressDialog.show();
        // The dialog cannot be dismissed by touch or Back, so the user waits for the callback,
        // which is the only place it is dismissed.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        NetworkWrapper.checkLogin(username, password, "", new LoginCallback() {
            @Override
            public void completed(final User user, final String authToken, final MyException error) {
                // The reply may arrive off the main thread, and this block touches the dialog,
                // shows a toast and starts an activity, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        if (error != null) {
                            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // SharedData holds the fields that onCreate reads on a later start, while
                        // Global serves the rest of this run. isJustNowLoggedIn is set only on
                        // this path, not on the stored-token path.
                        SharedData sharedData = SharedData.getInstance();
                        sharedData.setUserID(user.getId());
                        sharedData.setUsername(user.getUsername());
                        sharedData.setUserType(user.getUserType());
                        sharedData.setFullName(user.getFullName());
                        sharedData.setAccessToken(authToken);
                        Global.accessToken = authToken;
                        Global.currentUser = user;
                        Global.isJustNowLoggedIn = true;
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }
}
