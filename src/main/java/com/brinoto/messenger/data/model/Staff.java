package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;
import com.brinoto.messenger.data.model.realm.StaffRealm;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Staff implements Map, Serializable {

    private String id;
    private String staffName;
    private String mobileNumber = "";

    public Staff() {
    }

    public Staff(StaffRealm item) {
        this.id = item.getId();
        this.staffName = item.getStaffName();
        this.mobileNumber = item.getMobileNumber();
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.staffName = json.optString("staffName");
        this.mobileNumber = json.optString("mobileNumber");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
