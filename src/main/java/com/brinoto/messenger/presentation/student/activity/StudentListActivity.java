/*
 * Shows students, either all of them or one group's, in one of two modes chosen in onCreate: a
 * managing list with an editor and long-press delete, or a checkbox list whose picks are handed to
 * the message composer. The presenter loads and filters the students and calls showStudents, which
 * fills whichever adapter is in use. The selected map holds the picks; the selection adapter sees
 * them through the map's key set, and send() turns them into either one group recipient or a list
 * of individual ones.
 */
package com.brinoto.messenger.presentation.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.common.AdapterSelectionListener;
import com.brinoto.messenger.presentation.common.BaseListActivity;
import com.brinoto.messenger.presentation.message.activity.AddMessageActivity;
import com.brinoto.messenger.presentation.student.adapter.StudentAdapter;
import com.brinoto.messenger.presentation.student.adapter.StudentSelectionAdapter;
import com.brinoto.messenger.presentation.student.presenter.StudentListPresenter;
import com.brinoto.messenger.presentation.student.usecase.StudentUsecase;
import com.brinoto.messenger.presentation.student.view.StudentListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Extras: "group" (a UserGroup, absent for all students) and "isFromHamburgerMenu". */
public class StudentListActivity extends BaseListActivity implements StudentListView, AdapterListener<Student>, AdapterSelectionListener<Student> {

    /**
     * Created in onCreate once the group and mode are known, because its constructor takes both.
     */
    private StudentListPresenter presenter;
    /**
     * Null when the extra is absent, which the presenter receives as-is.
     */
    private UserGroup group;
    /**
     * Student id mapped to display name; a LinkedHashMap keeps recipients in the order they were
     * ticked.
     */
    private Map<String, String> selected = new LinkedHashMap<>();
    private StudentAdapter adapter = new StudentAdapter(new ArrayList<Student>(), this);
    /**
     * keySet() is a live view of selected, so ticks recorded later in the map are visible through
     * the same set object without rebuilding it.
     */
    private StudentSelectionAdapter selectionAdapter = new StudentSelectionAdapter(new ArrayList<Student>(), selected.keySet(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (UserGroup) getIntent().getSerializableExtra("group");
        // Only one adapter is attached per screen, so showStudents must branch on the same flag to
        // feed the one that is visible.
        if (isFromHamburgerMenu) {
            setUpList("Students", AddStudentActivity.class, false);
            recyclerView.setAdapter(adapter);
        } else {
            setUpList("Select Students", null, true);
            recyclerView.setAdapter(selectionAdapter);
        }
        presenter = new StudentListPresenter("", group, isFromHamburgerMenu);
        presenter.attachView(this);
    }

    /**
     * Also called after a successful delete, so the list is reloaded from the presenter rather
     * than patched in place.
     */
    @Override
    protected void reload() {
        presenter.onStart();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.onSearch(newText);
        return true;
    }

    @Override
    public void showLoading() {
    }

    /**
     * May be called from a worker thread, such as the one StudentUsecase.getStudentList reports
     * from, so the adapter update is posted to the UI thread.
     */
    @Override
    public void showStudents(final List<Student> students) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (isFromHamburgerMenu) {
                    adapter.setFilter(students);
                } else {
                    // Passes the current selection again so rows that are still ticked stay
                    // checked after a search narrows or widens the list.
                    selectionAdapter.setFilter(students, selected.keySet());
                }
            }
        });
    }

    @Override
    public void onClickItem(Student student) {
        openEditor("student", student);
    }

    /**
     * Asks before deleting; on success the list is reloaded, and on failure the server or local
     * error message is shown as a toast.
     */
    @Override
    public void onLongPressItem(final Student student) {
        new AlertDialog.Builder(this)
                .setMessage("Delete " + student.getStudentName() + "?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new StudentUsecase().deleteStudent(student, new ResultObjectCallback<Student>() {
                            @Override
                            public void success(Student object) {
                                reload();
                            }

                            @Override
                            public void failed(MyException e) {
                                showToast(e.getMessage());
                            }
                        });
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Fired by the selection adapter; tick adds or removes this id and name in selected according
     * to isChecked.
     */
    @Override
    public void onClickItem(Student student, boolean isChecked) {
        tick(selected, student.getId(), student.getStudentName(), isChecked);
    }

    @Override
    protected void send() {
        if (selected.isEmpty()) {
            showToast("Select at least one student");
        } else if (selected.containsKey("0")) {
            ArrayList<String> groupIds = new ArrayList<>();
            groupIds.add(group.getId() + ":" + group.getGroupName());
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_GROUP, false, new ArrayList<String>(), groupIds);
        } else {
            // Otherwise every picked student goes as an individual recipient, built from the
            // id-to-name map.
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_INDIVIDUAL, false, idNames(selected), new ArrayList<String>());
        }
    }
}
