/*
 * Sends a new or edited Student through StudentUsecase and reflects the result on an
 * AddStudentView: a loading state during the call, then close with the returned student or an
 * error message. attachView must run before addStudent or updateStudent, since both use the view
 * at once and again in their callbacks.
 */
package com.brinoto.messenger.presentation.student.presenter;

import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.mvp.Presenter;
import com.brinoto.messenger.presentation.student.usecase.StudentUsecase;
import com.brinoto.messenger.presentation.student.view.AddStudentView;

import java.net.HttpURLConnection;

public class AddStudentPresenter implements Presenter<AddStudentView> {

    private StudentUsecase usecase = new StudentUsecase();
    private AddStudentView view;

    /**
     * The lifecycle hooks are empty, and this presenter acts only through addStudent and
     * updateStudent.
     */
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

    @Override
    public void attachView(AddStudentView view) {
        this.view = view;
    }

    public void addStudent(Student student) {
        view.showLoading();
        usecase.saveStudentDetail(student, new ResultObjectCallback<Student>() {
            @Override
            public void success(Student object) {
                view.hideLoading();
                view.close(object);
            }

            @Override
            public void failed(MyException e) {
                view.hideLoading();
                // Unauthorized (401) failures hide loading but show no message, while every other
                // failure shows the exception message.
                if (e.getCode() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    view.showError(e.getMessage());
                }
            }
        });
    }

    public void updateStudent(Student student) {
        view.showLoading();
        usecase.updateStudentDetail(student, new ResultObjectCallback<Student>() {
            @Override
            public void success(Student object) {
                view.hideLoading();
                // Closing hands back the student returned by the use case, not the one passed in.
                view.close(object);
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
