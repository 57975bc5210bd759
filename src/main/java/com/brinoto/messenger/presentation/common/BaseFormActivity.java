package com.brinoto.messenger.presentation.common;

import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brinoto.messenger.R;

/** Toolbar, save button, progress, errors and result shared by the add/edit student, staff and template screens. */
public abstract class BaseFormActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    protected void setUpForm(int layoutId, String title) {
        setContentView(layoutId);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The form's "Save" button. */
    protected abstract void save();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sets "Required" on the first empty field and focuses it. */
    protected boolean hasRequired(EditText... fields) {
        for (EditText field : fields) {
            field.setError(null);
        }
        for (EditText field : fields) {
            if (text(field).isEmpty()) {
                field.setError("Required");
                field.requestFocus();
                return false;
            }
        }
        return true;
    }

    protected static String text(EditText field) {
        return field.getText().toString().trim();
    }

    public void showLoading() {
        runOnUiThread(new Runnable() {
            public void run() {
                progressDialog = new ProgressDialog(BaseFormActivity.this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void closeWithResult() {
        runOnUiThread(new Runnable() {
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
