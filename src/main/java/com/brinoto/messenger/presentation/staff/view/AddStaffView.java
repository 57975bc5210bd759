/*
 * Contract a presenter uses to drive the staff form: loading state, error text, and closing with
 * the saved staff.
 */
package com.brinoto.messenger.presentation.staff.view;

import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.mvp.View;

public interface AddStaffView extends View {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void close(Staff staff);
}
