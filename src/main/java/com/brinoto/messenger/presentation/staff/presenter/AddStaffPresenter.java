/*
 * Saves a new or edited staff record through StaffUsecase while driving the view's loading
 * indicator. On success it closes the view with the staff the callback returns; on failure it
 * shows the error message. attachView must run before addStaff or updateStaff, since both call the
 * view at once. The lifecycle methods do nothing here.
 */
package com.brinoto.messenger.presentation.staff.presenter;

import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.mvp.Presenter;
import com.brinoto.messenger.presentation.staff.usecase.StaffUsecase;
import com.brinoto.messenger.presentation.staff.view.AddStaffView;

import java.net.HttpURLConnection;

public class AddStaffPresenter implements Presenter<AddStaffView> {
    private StaffUsecase usecase;
    private AddStaffView view;

    public AddStaffPresenter() {
        // Each presenter owns its own use case instance, created here.
        this.usecase = new StaffUsecase();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(AddStaffView view) {
        this.view = view;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * hideLoading runs on both callback paths, so the indicator is cleared either way; close gets
     * the callback's staff, which shadows the argument.
     */
    public void addStaff(final Staff staff) {
        view.showLoading();
        usecase.saveStaffDetail(staff, new ResultObjectCallback<Staff>() {
            @Override
            public void success(Staff staff) {
                view.hideLoading();
                view.close(staff);
            }

            @Override
            public void failed(MyException exception) {
                view.hideLoading();
                // 401 errors are not shown here
                if (exception.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.showError(exception.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as addStaff, but sends the record through updateStaffDetail.
     */
    public void updateStaff(final Staff staff) {
        view.showLoading();
        usecase.updateStaffDetail(staff, new ResultObjectCallback<Staff>() {
            @Override
            public void success(Staff staff) {
                view.hideLoading();
                view.close(staff);
            }

            @Override
            public void failed(MyException exception) {
                view.hideLoading();
                // 401 errors are not shown here
                if (exception.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.showError(exception.getMessage());
                }
            }
        });
    }
}
