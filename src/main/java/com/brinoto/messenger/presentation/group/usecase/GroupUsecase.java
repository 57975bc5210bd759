/*
 * Reads all stored groups from the default Realm, sorted by groupName ascending, on a new thread.
 * Rows become UserGroup objects before the Realm closes, and both callback methods run on that
 * background thread.
 */
package com.brinoto.messenger.presentation.group.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.model.realm.UserGroupRealm;
import com.brinoto.messenger.data.rest.MyException;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class GroupUsecase {

    public void getGroupList(final ResultListCallback<UserGroup> callback) {
        new Thread(new Runnable() {
            public void run() {
                List<UserGroup> groupList=new ArrayList<>();
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<UserGroupRealm>groups = realm.where(UserGroupRealm.class).sort("groupName", Sort.ASCENDING).findAll();
                    for (UserGroupRealm group:groups) {
                        groupList.add(new UserGroup(group));
                    }
                }catch(Exception e){
                    // Any error while reading or converting ends the call here, so onSuccess is
                    // not sent as well.
                    callback.onFailed(new MyException(107, e.getMessage()));
                    return;
                }
                // This runs after the try block, so the Realm is already closed.
                callback.onSuccess(groupList);
            }
        }).start();
    }


}
