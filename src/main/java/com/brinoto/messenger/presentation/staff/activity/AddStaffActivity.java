/*
 * Runs a staff form whose mode is fixed by whether a Staff arrived in the intent. Without one it
 * adds. With one it pre-fills the fields, saves under the same id and offers a delete menu. Saves
 * go through AddStaffPresenter, which answers by calling close. Delete bypasses the presenter,
 * calls StaffUsecase directly and toggles the loading state itself. Both paths end in
 * closeWithResult.
 */
package com.brinoto.messenger.presentation.staff.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.common.BaseFormActivity;
import com.brinoto.messenger.presentation.staff.presenter.AddStaffPresenter;
import com.brinoto.messenger.presentation.staff.usecase.StaffUsecase;
import com.brinoto.messenger.presentation.staff.view.AddStaffView;

/** Adds a staff member, or edits (and deletes) the one in the "staff" extra. */
public class AddStaffActivity extends BaseFormActivity implements AddStaffView {

    private AddStaffPresenter presenter = new AddStaffPresenter();
    private EditText mStaffNameView, mMobileNumberView;
    /**
     * Null in add mode. Its presence decides the title, the menu, whether save adds or updates,
     * and what delete removes.
     */
    private Staff staff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        staff = (Staff) getIntent().getSerializableExtra("staff");
        setUpForm(R.layout.activity_add_staff, staff == null ? "Add Staff" : "Edit Staff");

        mStaffNameView = findViewById(R.id.txt_staff_name);
        mMobileNumberView = findViewById(R.id.txt_mobile_number);
        if (staff != null) {
            mStaffNameView.setText(staff.getStaffName());
            mMobileNumberView.setText(staff.getMobileNumber());
        }

        presenter.attachView(this);
    }

    @Override
    protected void save() {
        if (!hasRequired(mStaffNameView, mMobileNumberView)) {
            return;
        }
        // A fresh object is built from the fields rather than editing the passed one, so the
        // original is untouched if saving fails; in edit mode only the id is carried over.
        Staff item = new Staff();
        item.setStaffName(text(mStaffNameView));
        item.setMobileNumber(text(mMobileNumberView));
        if (staff == null) {
            presenter.addStaff(item);
        } else {
            item.setId(staff.getId());
            presenter.updateStaff(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add mode inflates nothing, so no delete item exists there.
        if (staff != null) {
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Anything but delete, including Up, goes to the base handling.
        if (item.getItemId() != R.id.action_delete) {
            return super.onOptionsItemSelected(item);
        }
        showLoading();
        // Needs staff to be non-null, which holds because the delete item is only inflated in edit
        // mode.
        new StaffUsecase().deleteStaff(staff, new ResultObjectCallback<Staff>() {
            @Override
            public void success(Staff object) {
                hideLoading();
                closeWithResult();
            }

            @Override
            public void failed(MyException e) {
                hideLoading();
                showError(e.getMessage());
            }
        });
        return true;
    }

    @Override
    public void close(Staff staff) {
        closeWithResult();
    }
}
