/*
 * Builds a student form whose group spinner is filled asynchronously from GroupUsecase after the
 * fields are set up. The groups field links the two: showGroups stores the loaded list, and the
 * spinner shows their names in the same order. The spinner position therefore indexes straight
 * back into groups when saving. In edit mode the spinner starts on the student's current group and
 * the record keeps its id. Saves go through AddStudentPresenter, which ends in close.
 */
package com.brinoto.messenger.presentation.student.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.common.BaseFormActivity;
import com.brinoto.messenger.presentation.group.usecase.GroupUsecase;
import com.brinoto.messenger.presentation.student.presenter.AddStudentPresenter;
import com.brinoto.messenger.presentation.student.view.AddStudentView;

import java.util.ArrayList;
import java.util.List;

/** Adds a student, or edits the one in the "student" extra. */
public class AddStudentActivity extends BaseFormActivity implements AddStudentView {

    private AddStudentPresenter presenter = new AddStudentPresenter();
    private EditText mRollNumberView, mStudentNameView, mMobileNumber1View, mMobileNumber2View, mMobileNumber3View;
    private Spinner mGroupSpinner;
    /**
     * Starts empty, so save can tell that no groups are present yet and refuse before indexing.
     */
    private List<UserGroup> groups = new ArrayList<>();
    private Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        student = (Student) getIntent().getSerializableExtra("student");
        setUpForm(R.layout.activity_add_student, student == null ? "Add Student" : "Edit Student");

        mRollNumberView = findViewById(R.id.txt_roll_number);
        mStudentNameView = findViewById(R.id.txt_student_name);
        mGroupSpinner = findViewById(R.id.spinner_group);
        mMobileNumber1View = findViewById(R.id.txt_mobile_number1);
        mMobileNumber2View = findViewById(R.id.txt_mobile_number2);
        mMobileNumber3View = findViewById(R.id.txt_mobile_number3);
        if (student != null) {
            mRollNumberView.setText(student.getRollNumber());
            mStudentNameView.setText(student.getStudentName());
            mMobileNumber1View.setText(student.getMobileNumber1());
            mMobileNumber2View.setText(student.getMobileNumber2());
            mMobileNumber3View.setText(student.getMobileNumber3());
        }

        presenter.attachView(this);
        // Started after the fields are filled and student is read, so showGroups can use student
        // when choosing the spinner position.
        new GroupUsecase().getGroupList(new ResultListCallback<UserGroup>() {
            @Override
            public void onSuccess(final List<UserGroup> list) {
                // The list is posted to the UI thread because showGroups changes the spinner.
                runOnUiThread(new Runnable() {
                    public void run() {
                        showGroups(list);
                    }
                });
            }

            @Override
            public void onFailed(MyException e) {
                showError("Could not load the groups");
            }
        });
    }

    /**
     * selection records where the matching group lands: it is set to names.size() just before that
     * name is appended. For example, with groups A, B, C and a student in B it becomes 1. No
     * match, or add mode, leaves the first group selected.
     */
    private void showGroups(List<UserGroup> list) {
        groups = list;
        List<String> names = new ArrayList<>();
        int selection = 0;
        for (UserGroup group : list) {
            if (student != null && group.getId().equals(student.getGroupId())) {
                selection = names.size();
            }
            names.add(group.getGroupName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mGroupSpinner.setAdapter(adapter);
        mGroupSpinner.setSelection(selection);
    }

    @Override
    protected void save() {
        // Roll number, name and first mobile number are required; the second and third may be
        // blank.
        if (!hasRequired(mRollNumberView, mStudentNameView, mMobileNumber1View)) {
            return;
        }
        // Guards the groups.get below, which would throw on an empty list.
        if (groups.isEmpty()) {
            showError("Add a group first");
            return;
        }
        // Valid because names were built from groups in the same order, so spinner position N is
        // groups.get(N).
        UserGroup group = groups.get(mGroupSpinner.getSelectedItemPosition());
        Student item = new Student();
        item.setRollNumber(text(mRollNumberView));
        item.setStudentName(text(mStudentNameView));
        item.setGroupId(group.getId());
        // Both the id and the name of the group are stored on the student.
        item.setGroupName(group.getGroupName());
        item.setMobileNumber1(text(mMobileNumber1View));
        item.setMobileNumber2(text(mMobileNumber2View));
        item.setMobileNumber3(text(mMobileNumber3View));
        if (student == null) {
            presenter.addStudent(item);
        } else {
            item.setId(student.getId());
            presenter.updateStudent(item);
        }
    }

    @Override
    public void close(Student student) {
        closeWithResult();
    }
}
