/*
 * Describes a GET request for the full message list; its only input is the access token in the
 * query string, and getParams returns a new empty map on each call.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class AllMessageListAPI implements API{

    private String accessToken;

    public AllMessageListAPI(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/message/allmessages?accessToken=" + accessToken;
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
