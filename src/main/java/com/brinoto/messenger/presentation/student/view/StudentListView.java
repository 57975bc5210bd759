/*
 * Callbacks the student list presenter uses to show progress, students and errors.
 */
package com.brinoto.messenger.presentation.student.view;

import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface StudentListView extends View {

    void showLoading();

    void showStudents(List<Student> students);

    void showError();
}
