/*
 * Provides a change-password screen. It validates the old, new and confirm fields and flags only
 * the first problem. If all checks pass, it sends the change through NetworkWrapper.changePassword
 * behind a non-cancelable progress dialog. A response with no error value shows a success toast
 * and sends a broadcast with the DataSyncService.LOGOUT_NOTIFICATION action; whatever receives
 * that broadcast handles the logout. Error responses and request failures show their message
 * through showError. Unlike the settings-package activity of the same name, toasts here use the
 * activity itself as context.
 */
package com.brinoto.messenger.presentation.settings.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;
import com.brinoto.messenger.service.DataSyncService;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    private EditText mOldPasswordView, mNewPasswordView, mConfirmPasswordView;
    /**
     * Replaced on every submitted attempt; the network callbacks dismiss the current one.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Change Password");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        mOldPasswordView = findViewById(R.id.old_password);
        mNewPasswordView = findViewById(R.id.new_password);
        mConfirmPasswordView = findViewById(R.id.confirm_password);

        // Clicking runs validation and, if it passes, the network request.
        Button mChangePasswordButton = findViewById(R.id.email_sign_in_button);
        mChangePasswordButton.setOnClickListener(view -> attemptChangePassword());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void attemptChangePassword() {
        // Reset errors.
        mOldPasswordView.setError(null);
        mNewPasswordView.setError(null);
        mConfirmPasswordView.setError(null);

        // Store values at the time of the attempt.
        String oldPassword = mOldPasswordView.getText().toString();
        String newPassword = mNewPasswordView.getText().toString();
        String confirmPassword = mConfirmPasswordView.getText().toString();
        View focusView = null;
        boolean cancel = false;

        // Checks run in order and stop at the first failure. For example, a filled old password
        // with an empty new password flags only the new-password field.
        if (TextUtils.isEmpty(oldPassword)) {
            mOldPasswordView.setError("old password is required");
            focusView = mOldPasswordView;
            cancel = true;
        } else if (TextUtils.isEmpty(newPassword)) {
            mNewPasswordView.setError("New Password is requried");
            focusView = mNewPasswordView;
            cancel = true;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            mConfirmPasswordView.setError("Confirm Password is requried");
            focusView = mConfirmPasswordView;
            cancel = true;
        } else if (!newPassword.equals(confirmPassword)) {
            mConfirmPasswordView.setError("Confirm Password not matching");
            focusView = mConfirmPasswordView;
            cancel = true;
        }

        // focusView is set in every branch that sets cancel, so requestFocus always has a target.
        if (cancel) focusView.requestFocus();
        else {
            // The dialog cannot be dismissed by touch or back press, so it stays until a callback
            // closes it.
            progressDialog = new ProgressDialog(ChangePasswordActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

            NetworkWrapper.changePassword(oldPassword, newPassword, new NetworkCallback() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    progressDialog.dismiss();
                    // True when error is missing or JSON null; both count as success.
                    Boolean noError = jsonObject.isNull("error");
                    if (noError) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(ChangePasswordActivity.this, "Password is succcessfully updated", Toast.LENGTH_SHORT).show();
                                // Logout is requested by broadcasting the LOGOUT_NOTIFICATION
                                // action from the UI thread.
                                Intent intent = new Intent(DataSyncService.LOGOUT_NOTIFICATION);
                                sendBroadcast(intent);
                            }
                        });
                    } else {
                        try {
                            // If error is not an object with a message string, the JSON exception
                            // text is shown instead.
                            JSONObject error = jsonObject.getJSONObject("error");
                            String errorMessage = error.getString("message");
                            showError(errorMessage);
                        } catch (JSONException e) {
                            showError(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Request failures close the dialog and show the exception message.
                    progressDialog.dismiss();
                    showError(e.getMessage());
                }
            });

        }
    }

    /**
     * Shows the text as a short toast on the UI thread, so it can be called from any thread.
     */
    void showError(final String errorMessage) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ChangePasswordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
