package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;
import com.brinoto.messenger.data.model.realm.MessageRealm;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Map {

    private String id;
    private String messageText;
    private String messageTime;
    private String senderId;
    private String senderName;
    private String receiverId;
    private String receiverName;
    private Boolean isGroupMessage = false;
    private Boolean isSentMessage = false;

    public Message() {
    }

    public Message(MessageRealm item) {
        this.id = item.getId();
        this.messageText = item.getMessageText();
        this.messageTime = item.getMessageTime();
        this.senderId = item.getSenderId();
        this.senderName = item.getSenderName();
        this.receiverId = item.getReceiverId();
        this.receiverName = item.getReceiverName();
        this.isGroupMessage = item.getIsGroupMessage();
        this.isSentMessage = item.getIsSentMessage();
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.messageText = json.optString("messageText");
        this.messageTime = json.optString("messageTime");
        this.senderId = json.optString("senderId");
        this.senderName = json.optString("senderName");
        this.receiverId = json.optString("receiverId");
        this.receiverName = json.optString("receiverName");
        this.isGroupMessage = json.optBoolean("isGroupMessage");
        this.isSentMessage = json.optBoolean("isSentMessage");
    }

    public String getId() {
        return id;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Boolean getIsGroupMessage() {
        return isGroupMessage;
    }

    public Boolean getIsSentMessage() {
        return isSentMessage;
    }
}
