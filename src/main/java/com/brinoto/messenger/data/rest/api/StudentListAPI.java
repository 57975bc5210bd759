package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * GET on the URL AddStudentAPI posts to. The method alone separates listing from creating.
 */
public class StudentListAPI implements API{

    private String accessToken;

    public StudentListAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/student?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
