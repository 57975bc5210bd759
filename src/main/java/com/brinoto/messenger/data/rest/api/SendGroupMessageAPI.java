/*
 * Builds a POST that sends one text to a list of group ids: getParams puts the text under text and
 * the id list under groups, and the access token goes in the query string.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendGroupMessageAPI implements API{

    private String messageText;
    private ArrayList<String> receiverIds;
    private String accessToken;

    public SendGroupMessageAPI(String messageText, ArrayList<String> receiverIds, String accessToken) {
        this.messageText = messageText;
        // The caller's list is stored without copying, and the map from getParams holds that same
        // list object, so ids added or removed later show up there too.
        this.receiverIds = receiverIds;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/message/sendgroupmessage?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("text", this.messageText);
        params.put("groups", this.receiverIds);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
