package com.brinoto.messenger.mvp;

public interface Presenter<T extends View> {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void attachView(T view);
}
