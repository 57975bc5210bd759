/*
 * Handles student data on two sides: the local Realm store and the REST backend reached through
 * NetworkWrapper. Reads come only from Realm on a new thread, while add, update and delete go to
 * the server first and change the local copy only after the server reply carries no "error".
 * Results go back through callbacks, and local, network and JSON failures are all reported as
 * MyException code 107. Callbacks may therefore run on a background thread or on whatever thread
 * NetworkWrapper uses, so callers must switch threads themselves before touching views.
 */
package com.brinoto.messenger.presentation.student.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.model.realm.StudentRealm;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentUsecase {

    /**
     * Runs on a new thread and opens its own Realm instance there, because Realm instances are
     * confined to the thread that opened them.
     */
    public void getStudentList(final UserGroup group, final ResultListCallback<Student> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Student> students = new ArrayList<>();
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmQuery<StudentRealm> query = realm.where(StudentRealm.class);
                    // A null group means no filter, so every stored student is returned.
                    if (group != null) {
                        query = query.equalTo("groupId", group.getId());
                    }
                    RealmResults<StudentRealm> dbStudents = query.sort("studentName", Sort.ASCENDING).findAll();
                    // Rows are copied into plain Student objects before the Realm closes at the
                    // end of the try, since managed results can't be read after that.
                    for (StudentRealm dbStudent : dbStudents) {
                        students.add(new Student(dbStudent));
                    }
                } catch (Exception e) {
                    callback.onFailed(new MyException(107, e.getMessage()));
                    // Returning here keeps onSuccess from also firing after a failure.
                    return;
                }
                callback.onSuccess(students);
            }
        }).start();
    }

    /**
     * Add and update share storeResult, so both write the server's returned record into Realm, not
     * the object passed in.
     */
    public void saveStudentDetail(Student student, final ResultObjectCallback<Student> callback) {
        NetworkWrapper.addStudent(student, storeResult(callback));
    }

    public void updateStudentDetail(Student student, final ResultObjectCallback<Student> callback) {
        NetworkWrapper.updateStudent(student, storeResult(callback));
    }

    public void deleteStudent(final Student student, final ResultObjectCallback<Student> callback) {
        NetworkWrapper.deleteStudent(student.getId(), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // isNull is true both when "error" is missing and when it is JSON null; either
                // counts as success.
                if (result.isNull("error")) {
                    // The local row is removed only after the server confirms, so a failed request
                    // leaves the cache unchanged.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // The query runs before the write transaction begins; deleteAllFromRealm
                        // then removes every row with this id, which is none if it was never
                        // cached.
                        RealmResults<StudentRealm> dbStudents = realm.where(StudentRealm.class).equalTo("id", student.getId()).findAll();
                        realm.beginTransaction();
                        dbStudents.deleteAllFromRealm();
                        realm.commitTransaction();
                    }
                    callback.success(student);
                } else {
                    callback.failed(MyException.fromResult(result));
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.failed(new MyException(107, e.getMessage()));
            }
        });
    }

    /**
     * Builds the callback used by save and update: on a clean reply it maps the JSON into a
     * Student and inserts or replaces its Realm row by primary key before reporting success.
     */
    private NetworkCallback storeResult(final ResultObjectCallback<Student> callback) {
        return new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.isNull("error")) {
                    try {
                        Student student = new Student();
                        student.mapJson(result);
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(new StudentRealm(student));
                            realm.commitTransaction();
                        }
                        callback.success(student);
                    } catch (JSONException ex) {
                        callback.failed(new MyException(107, ex.getMessage()));
                    }
                } else {
                    callback.failed(MyException.fromResult(result));
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.failed(new MyException(107, e.getMessage()));
            }
        };
    }
}
