/*
 * Builds a POST to the send-to-all endpoint whose only parameter is the text; unlike
 * SendMessageAPI it takes no recipient ids, so the target is given only by the endpoint path.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class SendMessageAllAPI implements API{

    private String messageText;
    private String accessToken;

    public SendMessageAllAPI(String messageText, String accessToken) {
        this.messageText = messageText;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/message/sendmessageall?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("text", this.messageText);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
