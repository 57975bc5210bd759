package com.brinoto.messenger.data.model.realm;

import com.brinoto.messenger.data.model.Student;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StudentRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String studentName;
    private String rollNumber;
    private String mobileNumber1;
    private String mobileNumber2;
    private String mobileNumber3;
    private String groupId;
    private String groupName;

    public StudentRealm() {
    }

    public StudentRealm(Student item) {
        this.id = item.getId();
        this.studentName = item.getStudentName();
        this.rollNumber = item.getRollNumber();
        this.mobileNumber1 = item.getMobileNumber1();
        this.mobileNumber2 = item.getMobileNumber2();
        this.mobileNumber3 = item.getMobileNumber3();
        this.groupId = item.getGroupId();
        this.groupName = item.getGroupName();
    }

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public String getMobileNumber1() {
        return mobileNumber1;
    }

    public String getMobileNumber2() {
        return mobileNumber2;
    }

    public String getMobileNumber3() {
        return mobileNumber3;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
