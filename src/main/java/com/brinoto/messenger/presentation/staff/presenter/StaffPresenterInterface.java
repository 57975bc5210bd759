/*
 * Presenter lifecycle and view-attachment calls, plus onSearch to pass a query in.
 */
package com.brinoto.messenger.presentation.staff.presenter;

import com.brinoto.messenger.mvp.View;

public interface StaffPresenterInterface<T extends View> {
    void onCreate();

    void onResume();

    void onStart();

    void attachView(T view);

    void onPause();

    void onStop();

    void onSearch(String searchString);
}
