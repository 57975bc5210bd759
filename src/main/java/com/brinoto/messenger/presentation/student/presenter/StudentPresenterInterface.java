/*
 * Lifecycle, view attachment and search-text hooks required of student list presenters.
 */
package com.brinoto.messenger.presentation.student.presenter;

import com.brinoto.messenger.mvp.View;

public interface StudentPresenterInterface<T extends View> {
    void attachView(T view);

    void onCreate();

    void onPause();

    void onResume();

    void onSearch(String searchText);

    void onStart();

    void onStop();
}
