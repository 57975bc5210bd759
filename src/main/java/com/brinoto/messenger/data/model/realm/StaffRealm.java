package com.brinoto.messenger.data.model.realm;

import com.brinoto.messenger.data.model.Staff;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StaffRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String staffName;
    private String mobileNumber;

    public StaffRealm() {
    }

    public StaffRealm(Staff item) {
        this.id = item.getId();
        this.staffName = item.getStaffName();
        this.mobileNumber = item.getMobileNumber();
    }

    public String getId() {
        return id;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
