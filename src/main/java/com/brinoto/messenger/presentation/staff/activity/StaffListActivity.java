/*
 * Serves two modes chosen by isFromHamburgerMenu. One is a managed list with an add form and
 * tap-to-edit. The other is a selection list whose ticks become message recipients. Both adapters
 * exist from construction, but only the one for the current mode is attached. showStaffs feeds
 * only that one, on the UI thread. The selection adapter reads the live key set of the selected
 * map, which keeps ticked staff ids in tick order.
 */
package com.brinoto.messenger.presentation.staff.activity;

import android.os.Bundle;

import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.common.AdapterSelectionListener;
import com.brinoto.messenger.presentation.common.BaseListActivity;
import com.brinoto.messenger.presentation.message.activity.AddMessageActivity;
import com.brinoto.messenger.presentation.staff.adapter.StaffAdapter;
import com.brinoto.messenger.presentation.staff.adapter.StaffSelectionAdapter;
import com.brinoto.messenger.presentation.staff.presenter.StaffListPresenter;
import com.brinoto.messenger.presentation.staff.view.StaffListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Extra: "isFromHamburgerMenu". */
public class StaffListActivity extends BaseListActivity implements StaffListView, AdapterListener<Staff>, AdapterSelectionListener<Staff> {

    private StaffListPresenter presenter;
    private Map<String, String> selected = new LinkedHashMap<>();
    private StaffAdapter adapter = new StaffAdapter(new ArrayList<Staff>(), this);
    private StaffSelectionAdapter selectionAdapter = new StaffSelectionAdapter(new ArrayList<Staff>(), selected.keySet(), this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFromHamburgerMenu) {
            setUpList("Staff", AddStaffActivity.class, false);
            recyclerView.setAdapter(adapter);
        } else {
            setUpList("Select Staff", null, true);
            recyclerView.setAdapter(selectionAdapter);
        }
        presenter = new StaffListPresenter("", isFromHamburgerMenu);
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
    public void showStaffs(final List<Staff> staffs) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The mode is checked again, so only the adapter attached in onCreate receives
                // data and the other stays empty.
                if (isFromHamburgerMenu) {
                    adapter.setFilter(staffs);
                } else {
                    selectionAdapter.setFilter(staffs, selected.keySet());
                }
            }
        });
    }

    @Override
    public void onClickItem(Staff staff) {
        // Managed-mode tap: the staff goes to openEditor under "staff", the same key
        // AddStaffActivity reads its Staff extra from to switch into edit mode.
        openEditor("staff", staff);
    }

    @Override
    public void onLongPressItem(Staff staff) {
    }

    @Override
    public void onClickItem(Staff staff, boolean isChecked) {
        // Selection-mode click: the box state is passed to tick unchanged, together with this
        // staff's id and name.
        tick(selected, staff.getId(), staff.getStaffName(), isChecked);
    }

    @Override
    protected void send() {
        // A selected key of "0" sends a staff-type message with no names, whatever else is ticked.
        // Otherwise each ticked staff member goes out as an individual message through idNames.
        // The true flag here differs from the group screen, which passes false.
        if (selected.isEmpty()) {
            showToast("Select at least one staff");
        } else if (selected.containsKey("0")) {
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_STAFF, true, new ArrayList<String>(), new ArrayList<String>());
        } else {
            openAddMessage(AddMessageActivity.MESSAGE_TYPE_INDIVIDUAL, true, idNames(selected), new ArrayList<String>());
        }
    }
}
