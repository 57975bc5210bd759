package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;
import com.brinoto.messenger.data.model.realm.UserGroupRealm;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroup implements Map, Serializable {

    private String id;
    private String groupName;

    public UserGroup() {
    }

    public UserGroup(UserGroupRealm item) {
        this.id = item.getId();
        this.groupName = item.getGroupName();
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.groupName = json.optString("groupName");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
