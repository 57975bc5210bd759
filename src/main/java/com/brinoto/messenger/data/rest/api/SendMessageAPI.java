/*
 * Builds a POST that sends one text to chosen students and staff: receiverIds go under students,
 * staffReceiverIds under staffs and the text under text, with the access token in the query
 * string.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendMessageAPI implements API {

    private String messageText;
    private ArrayList<String> receiverIds;
    private ArrayList<String> staffReceiverIds;
    private String accessToken;

    public SendMessageAPI(String messageText, ArrayList<String> receiverIds, ArrayList<String> staffReceiverIds, String accessToken) {
        this.messageText = messageText;
        // Both lists are kept by reference, not copied, and the returned map shares them, so later
        // changes to either list appear in it; a null list becomes a null value under its key.
        this.receiverIds = receiverIds;
        this.staffReceiverIds = staffReceiverIds;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/message/sendmessage?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("text", this.messageText);
        params.put("students", this.receiverIds);
        params.put("staffs", this.staffReceiverIds);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
