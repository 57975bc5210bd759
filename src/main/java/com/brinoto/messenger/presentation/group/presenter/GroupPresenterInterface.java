/*
 * Lifecycle and search calls that a group screen forwards to its presenter, which gets its view
 * through attachView.
 */
package com.brinoto.messenger.presentation.group.presenter;

import com.brinoto.messenger.mvp.View;

public interface GroupPresenterInterface<T extends View> {


    void onCreate();

    void attachView(T view);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSearch(String searchText);


}
