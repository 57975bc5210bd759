/*
 * Drives the create-or-edit template screen. Each of the two actions shows a spinner and hands the
 * template to the template use case. On the asynchronous result it hides the spinner and then
 * either closes the screen with the template the server returned or shows the error text.
 * attachView must run before either action, because both call the view at once and again from the
 * callback.
 */
package com.brinoto.messenger.presentation.template.presenter;

import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.mvp.Presenter;
import com.brinoto.messenger.presentation.template.usecase.TemplateUsecase;
import com.brinoto.messenger.presentation.template.view.AddTemplateView;

import java.net.HttpURLConnection;

public class AddTemplatePresenter implements Presenter<AddTemplateView> {

    private AddTemplateView view;
    private TemplateUsecase usecase;

    /**
     * Each presenter owns its own use case instance, and the use case holds no fields, so screens
     * share no state through it.
     */
    public AddTemplatePresenter(){
        usecase = new TemplateUsecase();
    }
    @Override
    public void attachView(AddTemplateView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * close receives the template built from the server reply, not the argument, so the caller
     * gets any fields the server filled in.
     */
    public void addTemplate(Template template){
        view.showLoading();
        usecase.saveTemplate(template, new ResultObjectCallback<Template>() {
            @Override
            public void success(Template result) {
                view.hideLoading();
                view.close(result);
            }

            @Override
            public void failed(MyException e) {
                view.hideLoading();
                // A failure carrying the HTTP 401 code only hides the spinner; every other code
                // also shows its message.
                if (e.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.showError(e.getMessage());
                }
            }
        });
    }

    public void updateTemplate(Template template){
        view.showLoading();
        usecase.updateTemplate(template, new ResultObjectCallback<Template>() {
            @Override
            public void success(Template result) {
                view.hideLoading();
                view.close(result);
            }

            @Override
            public void failed(MyException e) {
                view.hideLoading();
                if (e.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.showError(e.getMessage());
                }
            }
        });
    }
}
