/*
 * Shows the group list and turns a tap into navigation, either to the staff list or to the
 * students of one group. The GroupListPresenter is attached in onCreate. It is asked to load on
 * reload and to filter on each search keystroke, and it answers through showGroupList. The
 * hamburger-menu flag from the base activity is passed both to the presenter and on to the student
 * list.
 */
package com.brinoto.messenger.presentation.group.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.common.BaseListActivity;
import com.brinoto.messenger.presentation.group.adapter.GroupAdapter;
import com.brinoto.messenger.presentation.group.presenter.GroupListPresenter;
import com.brinoto.messenger.presentation.group.view.GroupListView;
import com.brinoto.messenger.presentation.staff.activity.StaffListActivity;
import com.brinoto.messenger.presentation.student.activity.StudentListActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseListActivity implements GroupListView, AdapterListener<UserGroup> {

    private GroupListPresenter presenter;
    private GroupAdapter adapter = new GroupAdapter(new ArrayList<UserGroup>(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList("Groups", null, false);
        recyclerView.setAdapter(adapter);
        presenter = new GroupListPresenter("", isFromHamburgerMenu);
        presenter.attachView(this);
    }

    @Override
    protected void reload() {
        presenter.onStart();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.onSearch(newText);
        // Returning true marks the query change as handled by this listener.
        return true;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showGroupList(final List<UserGroup> groups) {
        // The presenter may call back from a worker thread, and a RecyclerView adapter must only
        // be changed on the main thread, so the new list is posted there first.
        runOnUiThread(new Runnable() {
            public void run() {
                adapter.setFilter(groups);
            }
        });
    }

    @Override
    public void onClickItem(UserGroup group) {
        Intent intent;
        // The row with id "-1" opens the staff list with no extras. Every other group opens its
        // students, carrying the group object and the same hamburger flag this screen received.
        if (group.getId().equals("-1")) {
            intent = new Intent(this, StaffListActivity.class);
        } else {
            intent = new Intent(this, StudentListActivity.class);
            intent.putExtra("group", group);
            intent.putExtra("isFromHamburgerMenu", isFromHamburgerMenu);
        }
        startActivity(intent);
    }

    @Override
    public void onLongPressItem(UserGroup group) {
    }
}
