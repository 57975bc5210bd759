/*
 * Lets the user tick groups and then send a message to them, choosing the message type from what
 * is ticked. The selected map is keyed by group id in insertion order. The adapter is built over
 * its live keySet view, so it sees the current keys without copying. showGroupList hands the key
 * set over again with each new list. Search and reload go through the same GroupListPresenter as
 * the plain group list, always constructed with the hamburger flag false.
 */
package com.brinoto.messenger.presentation.group.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.presentation.common.AdapterGroupSelectionListener;
import com.brinoto.messenger.presentation.common.BaseListActivity;
import com.brinoto.messenger.presentation.group.adapter.GroupSelectionAdapter;
import com.brinoto.messenger.presentation.group.presenter.GroupListPresenter;
import com.brinoto.messenger.presentation.group.view.GroupListView;
import com.brinoto.messenger.presentation.message.activity.AddMessageActivity;
import com.brinoto.messenger.presentation.staff.activity.StaffListActivity;
import com.brinoto.messenger.presentation.student.activity.StudentListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The admin's message flow: groups plus the "All" (id 0) and "Staff" (id -1) rows. */
public class GroupSelectionActivity extends BaseListActivity implements GroupListView, AdapterGroupSelectionListener<UserGroup> {

    private GroupListPresenter presenter = new GroupListPresenter("", false);
    private Map<String, String> selected = new LinkedHashMap<>();
    private GroupSelectionAdapter adapter = new GroupSelectionAdapter(new ArrayList<UserGroup>(), selected.keySet(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList("Select Groups", null, true);
        recyclerView.setAdapter(adapter);
        presenter.attachView(this);
    }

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

    @Override
    public void showGroupList(final List<UserGroup> groups) {
        runOnUiThread(new Runnable() {
            public void run() {
                adapter.setFilter(groups, selected.keySet());
            }
        });
    }

    @Override
    public void onClickCheckBox(UserGroup group, boolean isChecked) {
        // A checkbox click passes the box's state straight through to tick, together with this
        // group's id and name.
        tick(selected, group.getId(), group.getGroupName(), isChecked);
    }

    @Override
    public void onClickItem(UserGroup group, boolean isChecked) {
        // A tap on the row body depends on the id. The Staff row opens the staff list. The All row
        // calls tick with the negation of the isChecked passed in and then rebinds every row. Any
        // other group opens its students.
        if (group.getId().equals("-1")) {
            startActivity(new Intent(this, StaffListActivity.class));
        } else if (group.getId().equals("0")) {
            tick(selected, group.getId(), group.getGroupName(), !isChecked);
            adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, StudentListActivity.class);
            intent.putExtra("group", group);
            startActivity(intent);
        }
    }

    @Override
    protected void send() {
        // Rules, checked in this order. Nothing ticked is refused. All wins over anything ticked
        // with it, so {0, 5, -1} sends to all. Staff is accepted only alone, so {-1} sends to
        // staff but {-1, 5} is refused. Otherwise the ticked groups go through idNames as the
        // fourth argument.
        if (selected.isEmpty()) {
            showToast("Select at least one group");
        } else if (selected.containsKey("0")) {
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_ALL, false, new ArrayList<String>(), new ArrayList<String>());
        } else if (selected.size() == 1 && selected.containsKey("-1")) {
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_STAFF, false, new ArrayList<String>(), new ArrayList<String>());
        } else if (selected.containsKey("-1")) {
            showToast("Send to Staff on its own");
        } else {
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_GROUP, false, new ArrayList<String>(), idNames(selected));
        }
    }
}
