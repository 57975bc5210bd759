package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Map {

    private String id;
    private String username;
    private String userType;
    private String fullName;

    public User() {
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.username = json.optString("username");
        this.userType = json.optString("userType");
        this.fullName = json.optString("fullName");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
