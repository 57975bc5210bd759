package com.brinoto.messenger.presentation.group.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.model.realm.UserGroupRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class GroupUsecase {

    public void getGroupList(final ResultListCallback<UserGroup> callback) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmResults<UserGroupRealm>groups = realm.where(UserGroupRealm.class).sort("groupName", Sort.ASCENDING).findAll();
                    List<UserGroup> groupList=new ArrayList<>();
                    for (UserGroupRealm group:groups) {
                        groupList.add(new UserGroup(group));
                    }
                    callback.onSuccess(groupList);
                }catch(Exception e){
                    callback.onFailed(null);
                }
            }
        });

        t.start();
    }


}
