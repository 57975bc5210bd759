/*
 * Provides a reset-password screen that takes a mobile number. Its button runs
 * attemptResetPassword, which rejects input shorter than ten characters by marking the field.
 * Otherwise it shows a non-cancelable progress dialog and sends the number through
 * NetworkWrapper.resetPassword. The callback closes the dialog and shows a success toast when the
 * response has no error value. An error response or a failed request gets a generic failure toast
 * instead. The screen stays open in every case.
 */
package com.brinoto.messenger.presentation.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;


import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    // UI references.
    private EditText mMobileNumberText;
    /**
     * Created per attempt and dismissed by whichever network callback runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Reset Password");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Set up the reset password form.
        mMobileNumberText = findViewById(R.id.mobile_number);

        Button mResetPasswordButton = findViewById(R.id.reset_password_button);
        mResetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptResetPassword();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow simply finishes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void attemptResetPassword() {
        mMobileNumberText.setError(null);

        // Store values at the time of the attempt.
        String mobileNumber = mMobileNumberText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Require at least 10 characters for the mobile number.
        if (mobileNumber.length() < 10) {
            // Only length is checked, so any ten characters pass, digits or not; for example
            // "12345" fails and "0123456789" passes.
            mMobileNumberText.setError("Valid mobile number required");
            focusView = mMobileNumberText;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't send the request and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Neither a back press nor an outside touch dismisses this dialog, so it stays until a
            // callback closes it.
            progressDialog = new ProgressDialog(ResetPasswordActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            NetworkWrapper.resetPassword(mobileNumber, new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    progressDialog.dismiss();
                    // Counts as success when the error key is absent or holds JSON null.
                    Boolean noError = jsonObject.isNull("error");

                    if (noError) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Password is resetted succcessfully", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Server error details are not read here; the user sees the same generic
                        // text as for a network failure.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(ResetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Request failures close the dialog and show the generic message; the
                    // exception itself is not displayed.
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(ResetPasswordActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        }
    }
}
