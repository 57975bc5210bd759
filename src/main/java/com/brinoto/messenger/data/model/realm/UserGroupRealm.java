package com.brinoto.messenger.data.model.realm;

import com.brinoto.messenger.data.model.UserGroup;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserGroupRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String groupName;

    public UserGroupRealm() {
    }

    public UserGroupRealm(UserGroup item) {
        this.id = item.getId();
        this.groupName = item.getGroupName();
    }

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }
}
