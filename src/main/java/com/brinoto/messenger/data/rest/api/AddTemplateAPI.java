/*
 * Builds a POST request that creates a template from a Template's message and type, which are
 * copied at construction; getUrl targets the template endpoint with the access token in the query
 * string, and getParams returns the two values under the keys message and type.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class AddTemplateAPI implements API {

    private String message, type;
    private String accessToken;

    public AddTemplateAPI(Template template, String accessToken) {
        this.message = template.getMessage();
        this.type = template.getType();
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/template?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("message", this.message);
        params.put("type", this.type);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
