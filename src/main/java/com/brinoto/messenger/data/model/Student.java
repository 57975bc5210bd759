package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;
import com.brinoto.messenger.data.model.realm.StudentRealm;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Student implements Map, Serializable {

    private String id;
    private String studentName;
    private String rollNumber;
    private String mobileNumber1 = "";
    private String mobileNumber2 = "";
    private String mobileNumber3 = "";
    private String groupId;
    private String groupName;

    public Student() {
    }

    public Student(StudentRealm item) {
        this.id = item.getId();
        this.studentName = item.getStudentName();
        this.rollNumber = item.getRollNumber();
        this.mobileNumber1 = item.getMobileNumber1();
        this.mobileNumber2 = item.getMobileNumber2();
        this.mobileNumber3 = item.getMobileNumber3();
        this.groupId = item.getGroupId();
        this.groupName = item.getGroupName();
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.studentName = json.optString("studentName");
        this.rollNumber = json.optString("rollNumber");
        this.mobileNumber1 = json.optString("mobileNumber1");
        this.mobileNumber2 = json.optString("mobileNumber2");
        this.mobileNumber3 = json.optString("mobileNumber3");
        this.groupId = json.optString("groupId");
        this.groupName = json.optString("groupName");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public void setRollNumber(String rollNumber) {
        this.rollNumber = rollNumber;
    }

    public String getMobileNumber1() {
        return mobileNumber1;
    }

    public void setMobileNumber1(String mobileNumber1) {
        this.mobileNumber1 = mobileNumber1;
    }

    public String getMobileNumber2() {
        return mobileNumber2;
    }

    public void setMobileNumber2(String mobileNumber2) {
        this.mobileNumber2 = mobileNumber2;
    }

    public String getMobileNumber3() {
        return mobileNumber3;
    }

    public void setMobileNumber3(String mobileNumber3) {
        this.mobileNumber3 = mobileNumber3;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
