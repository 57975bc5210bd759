/*
 * Builds a POST to the installation endpoint whose parameters are seven values read from an
 * Installation: the id, device id, device type, device token, user id, app version and app name.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.model.Installation;
import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdateInstallationAPI implements API {

    /**
     * Kept by reference, unlike the Add and Update requests that copy fields up front: getParams
     * calls the getters on every call, so it reflects the Installation's state at that moment, and
     * a null installation fails only there, with NullPointerException.
     */
    private Installation installation;
    private String accessToken;

    public UpdateInstallationAPI(Installation installation, String accessToken) {
        this.installation = installation;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/installation/index?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", this.installation.getId());
        params.put("deviceId", this.installation.getDeviceId());
        params.put("deviceType", this.installation.getDeviceType());
        params.put("deviceToken", this.installation.getDeviceToken());
        params.put("userId", this.installation.getUserId());
        params.put("appVersion", this.installation.getAppVersion());
        params.put("appName", this.installation.getAppName());
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
