package com.brinoto.messenger.presentation.student.presenter;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.student.usecase.StudentUsecase;
import com.brinoto.messenger.presentation.student.view.StudentListView;

import java.util.ArrayList;
import java.util.List;

public class StudentListPresenter implements StudentPresenterInterface<StudentListView> {

    private String searchText;
    private UserGroup selectedGroup;
    public List<Student> students = new ArrayList<>();
    private Boolean isFromHamburgerMenu;
    private StudentUsecase usecase = new StudentUsecase();
    private StudentListView view;

    public StudentListPresenter(String searchText, UserGroup selectedGroup, Boolean isFromHamburgerMenu) {
        this.searchText = searchText;
        this.selectedGroup = selectedGroup;
        this.isFromHamburgerMenu = isFromHamburgerMenu;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        getStudentList();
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
    public void attachView(StudentListView view) {
        this.view = view;
    }

    @Override
    public void onSearch(String value) {
        searchText = value;
        List<Student> filterdStudentList = filter(students, searchText);
        view.showStudents(filterdStudentList);
    }

    private List<Student> filter(List<Student> pl, String query) {
        query = query.toLowerCase();
        final List<Student> filteredModelList = new ArrayList<>();
        for (Student model : pl) {
            final String text = model.getStudentName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    void getStudentList() {
        view.showLoading();
        usecase.getStudentList(selectedGroup, new ResultListCallback<Student>() {

            @Override
            public void onSuccess(List<Student> list) {
                List<Student> tempStudents = new ArrayList<>();
                if (!isFromHamburgerMenu && selectedGroup != null) {
                    Student student1 = new Student();
                    student1.setId("0");
                    student1.setStudentName("All");
                    student1.setGroupName("All");
                    tempStudents.add(student1);
                }
                tempStudents.addAll(list);
                students = tempStudents;
                List<Student> filtedStudentList = getFilteredStudentList(searchText);
                view.showStudents(filtedStudentList);
            }

            @Override
            public void onFailed(MyException e) {
                view.showError();
            }
        });
    }

    public List<Student> getFilteredStudentList(String studentName) {
        List<Student> filteredStudentList = students;
        if (!studentName.equals("")) {
            filteredStudentList = filter(students, studentName);
        }
        return filteredStudentList;
    }
}
