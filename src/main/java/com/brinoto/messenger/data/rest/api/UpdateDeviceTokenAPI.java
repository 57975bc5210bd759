/*
 * Builds a POST that sends a new device token under the key deviceToken, with the access token in
 * the query string; the two are separate strings, and the constructor takes the device token
 * first, so swapping the arguments would put each in the other's place.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdateDeviceTokenAPI implements API {

    private String deviceToken;
    private String accessToken;

    public UpdateDeviceTokenAPI(String deviceToken, String accessToken) {
        this.deviceToken = deviceToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/user/updatedevicetoken?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", this.deviceToken);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
