package com.brinoto.messenger.presentation.template.presenter;

import com.brinoto.messenger.mvp.View;

public interface TemplatePresenterInterface<T extends View> {

    /**
     * Attaches a view to this presenter.
     *
     * @param view - a view to be attached
     */
    void attachView(T view);

    /**
     * Method intended to be called in life-cycle callbacks of objects that hold this presenter.
     */
    void onCreate();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    /**
     * Filters the presenter's current list by the given text.
     */
    void onSearch(String query);


}
