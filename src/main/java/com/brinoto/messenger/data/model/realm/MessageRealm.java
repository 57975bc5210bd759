package com.brinoto.messenger.data.model.realm;

import com.brinoto.messenger.data.model.Message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String messageText;
    private String messageTime;
    private String senderId;
    private String senderName;
    private String receiverId;
    private String receiverName;
    private Boolean isGroupMessage;
    private Boolean isSentMessage;

    public MessageRealm() {
    }

    public MessageRealm(Message item) {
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
