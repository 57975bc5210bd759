/*
 * Builds a POST request that creates a student: the constructor copies the roll number, name,
 * group id and three mobile numbers from a Student, getParams returns them under six matching
 * keys, and getUrl carries the access token in the query string.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.model.Student;
import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class AddStudentAPI implements API {

    private String rollNumber, studentName, groupId, mobileNumber1, mobileNumber2, mobileNumber3;
    private String accessToken;

    /**
     * Copying happens once at construction, so later edits to the Student are not reflected in the
     * request.
     */
    public AddStudentAPI(Student student, String accessToken) {
        this.rollNumber = student.getRollNumber();
        this.studentName = student.getStudentName();
        this.groupId = student.getGroupId();
        this.mobileNumber1 = student.getMobileNumber1();
        this.mobileNumber2 = student.getMobileNumber2();
        this.mobileNumber3 = student.getMobileNumber3();
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/student?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("rollNumber", this.rollNumber);
        params.put("studentName", this.studentName);
        params.put("groupId", this.groupId);
        params.put("mobileNumber1", this.mobileNumber1);
        params.put("mobileNumber2", this.mobileNumber2);
        // Every key is put even when its value is null, because HashMap accepts null values, so a
        // getter that returned null still leaves its key in the map.
        params.put("mobileNumber3", this.mobileNumber3);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
