/*
 * Loads a group's students through StudentUsecase on start, may prepend a synthetic "All" row,
 * caches the result in students and shows it filtered by the current search text. onSearch then
 * filters that cache locally by name without reloading. attachView must precede onStart, and
 * searchText must be non-null because it is lower-cased and compared.
 */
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
    /**
     * The latest loaded list, including any "All" row. It stays empty until the first successful
     * load, so earlier searches show nothing.
     */
    public List<Student> students = new ArrayList<>();
    /**
     * Unboxed in the load callback, so it must not be null.
     */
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
        view.showStudents(filter(students, searchText));
    }

    /**
     * A case-insensitive substring match on the name only: query "An" becomes "an" and matches
     * both "Anita" and "Joan".
     */
    private List<Student> filter(List<Student> students, String query) {
        query = query.toLowerCase();
        final List<Student> filteredList = new ArrayList<>();
        for (Student student : students) {
            final String text = student.getStudentName().toLowerCase();
            if (text.contains(query)) {
                filteredList.add(student);
            }
        }
        return filteredList;
    }

    void getStudentList() {
        view.showLoading();
        usecase.getStudentList(selectedGroup, new ResultListCallback<Student>() {

            @Override
            public void onSuccess(List<Student> list) {
                List<Student> studentList = new ArrayList<>();
                // The "All" row with id "0" is added only when a group is chosen and the screen
                // was not opened from the hamburger menu. The adapters show id "0" as a name-only
                // row.
                if (!isFromHamburgerMenu && selectedGroup != null) {
                    Student allStudents = new Student();
                    allStudents.setId("0");
                    allStudents.setStudentName("All");
                    allStudents.setGroupName("All");
                    studentList.add(allStudents);
                }
                studentList.addAll(list);
                students = studentList;
                view.showStudents(getFilteredStudentList(searchText));
            }

            @Override
            public void onFailed(MyException e) {
                view.showError();
            }
        });
    }

    public List<Student> getFilteredStudentList(String searchText) {
        // With empty search text, the cached list itself is returned, not a copy.
        List<Student> filteredStudentList = students;
        if (!searchText.equals("")) {
            filteredStudentList = filter(students, searchText);
        }
        return filteredStudentList;
    }
}
