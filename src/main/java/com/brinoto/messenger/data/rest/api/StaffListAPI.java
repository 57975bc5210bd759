package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

/**
 * GET on the same URL that AddStaffAPI posts to. Only the method separates listing from creating.
 */
public class StaffListAPI implements API {

    private String accessToken;

    public StaffListAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/staff?accessToken=" + accessToken;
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
