/*
 * Keeps staff records in the local Realm database in step with the server. Reads come only from
 * Realm, sorted by staffName on a new thread. Add and update go to the server and, on success,
 * store the returned staff locally through the shared storeResult callback. Delete removes the
 * record on the server and then every local row with that id. Every outcome reaches the caller
 * through a callback, and transport or parsing failures are wrapped as MyException with code 107.
 */
package com.brinoto.messenger.presentation.staff.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.model.realm.StaffRealm;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffUsecase {

    public void getStaffList(final ResultListCallback<Staff> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Staff> staffs = new ArrayList<>();
                // try-with-resources closes the Realm instance on the same worker thread that
                // opened it. The rows are copied into plain Staff objects so the list stays usable
                // after the close.
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<StaffRealm> dbStaffs = realm.where(StaffRealm.class).sort("staffName", Sort.ASCENDING).findAll();
                    for (StaffRealm dbStaff : dbStaffs) {
                        staffs.add(new Staff(dbStaff));
                    }
                } catch (Exception e) {
                    callback.onFailed(new MyException(107, e.getMessage()));
                    return;
                }
                // Called on the worker thread, so callers must switch to the UI thread before
                // touching views.
                callback.onSuccess(staffs);
            }
        }).start();
    }

    public void saveStaffDetail(Staff staff, final ResultObjectCallback<Staff> callback) {
        NetworkWrapper.addStaff(staff, storeResult(callback));
    }

    public void updateStaffDetail(Staff staff, final ResultObjectCallback<Staff> callback) {
        NetworkWrapper.updateStaff(staff, storeResult(callback));
    }

    public void deleteStaff(final Staff staff, final ResultObjectCallback<Staff> callback) {
        NetworkWrapper.deleteStaff(staff.getId(), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // An absent or JSON-null "error" key means success; isNull is true in both cases.
                if (result.isNull("error")) {
                    try (Realm realm = Realm.getDefaultInstance()) {
                        // Matching by id with findAll removes every local copy; with zero matches
                        // the delete simply does nothing.
                        RealmResults<StaffRealm> dbStaffs = realm.where(StaffRealm.class).equalTo("id", staff.getId()).findAll();
                        realm.beginTransaction();
                        dbStaffs.deleteAllFromRealm();
                        realm.commitTransaction();
                    }
                    // The staff that was passed in is returned, since the server reply is not
                    // parsed on this path.
                    callback.success(staff);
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

    private NetworkCallback storeResult(final ResultObjectCallback<Staff> callback) {
        return new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.isNull("error")) {
                    try {
                        Staff staff = new Staff();
                        staff.mapJson(result);
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.beginTransaction();
                            // copyToRealmOrUpdate inserts the staff or overwrites the row with the
                            // same primary key, which lets add and update share this callback.
                            realm.copyToRealmOrUpdate(new StaffRealm(staff));
                            realm.commitTransaction();
                        }
                        // The caller gets the staff parsed from the server reply, not the object
                        // that was sent, so any fields set by the server come through.
                        callback.success(staff);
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
