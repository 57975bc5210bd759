/*
 * Builds the POST login request; unlike the other requests, its URL carries no access token, and
 * the credentials and device details go only in the map from getParams.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class LoginAPI implements API {

    private String username, password, deviceId,  appVersion, deviceToken;
    /**
     * A fixed value sent as loginFrom on every login; no constructor argument sets it.
     */
    private String loginFrom = "android";

    public LoginAPI(String username, String password, String deviceId, String appVersion, String deviceToken) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.deviceToken = deviceToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/authentication/login";
    }

    @Override
    public Map<String, Object> getParams() {

        // Null arguments stay in the map as null entries rather than being dropped, since HashMap
        // allows null values.
        Map<String, Object> params = new HashMap<>();
        params.put("username", this.username);
        params.put("password", this.password);
        params.put("loginFrom", this.loginFrom);
        params.put("deviceId", this.deviceId);
        params.put("appVersion", this.appVersion);
        params.put("deviceToken", this.deviceToken);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
