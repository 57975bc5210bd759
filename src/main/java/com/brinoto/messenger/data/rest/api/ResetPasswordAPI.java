/*
 * Builds a POST to the reset-password endpoint, with the access token in the query string and a
 * single parameter.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordAPI implements API {

    private String mobileNumber;
    private String accessToken;

    public ResetPasswordAPI(String mobileNumber, String accessToken) {
        this.mobileNumber = mobileNumber;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/user/resetpassword?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // The mobile number is sent under the key username, not mobileNumber; renaming this key
        // would change what the endpoint receives.
        params.put("username", this.mobileNumber);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
