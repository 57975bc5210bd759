/*
 * Callbacks the add-student presenter uses to show progress, report errors and close.
 */
package com.brinoto.messenger.presentation.student.view;

import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.mvp.View;

public interface AddStudentView extends View {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void close(Student student);
}
