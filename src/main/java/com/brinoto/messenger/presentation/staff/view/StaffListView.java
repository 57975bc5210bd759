/*
 * Contract for a staff list screen: loading, delivering a list to display, and an error signal
 * without details.
 */
package com.brinoto.messenger.presentation.staff.view;

import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface StaffListView extends View {

    void showLoading();

    void showStaffs(List<Staff> staffs);

    void showError();
}
