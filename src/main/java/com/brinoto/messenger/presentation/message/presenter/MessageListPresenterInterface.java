/*
 * Lifecycle, view-attachment and search hooks that a message-list presenter exposes, typed by the
 * view it attaches.
 */
package com.brinoto.messenger.presentation.message.presenter;

import com.brinoto.messenger.mvp.View;

public interface MessageListPresenterInterface<T extends View> {
    public void onCreate();
    public void onStart();
    public void onResume();
    public void onPause();
    public void onStop();
    public void attachView(T t);
    public void onSearch(String text);
}
