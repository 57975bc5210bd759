package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class DeleteStudentAPI implements API {

    private String id;
    private String accessToken;

    public DeleteStudentAPI(String id, String accessToken) {
        this.id = id;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/student?accessToken=" + accessToken + "&id=" + this.id;
    }

    @Override
    public Map<String, Object> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
