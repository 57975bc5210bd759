package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordAPI implements API {

    private String oldPassword, newPassword;
    private String accessToken;

    public ChangePasswordAPI(String oldPassword, String newPassword, String accessToken) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/user/changepassword?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", this.oldPassword);
        params.put("newPassword", this.newPassword);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
