/*
 * Declares a get and set accessor pair for each field of a message record: its id, text and time,
 * the sender's and receiver's ids and names, and two flags.
 */
package io.realm;

public interface MessageRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$messageText();
    public void realmSet$messageText(String value);
    /**
     * The message time is a String, so how it is parsed or ordered depends on the code that writes
     * it.
     */
    public String realmGet$messageTime();
    public void realmSet$messageTime(String value);
    public String realmGet$senderId();
    public void realmSet$senderId(String value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public String realmGet$receiverId();
    public void realmSet$receiverId(String value);
    public String realmGet$receiverName();
    public void realmSet$receiverName(String value);
    /**
     * Both flags are boxed Boolean, so they can hold null as well as true or false, and unboxing a
     * null value throws a NullPointerException.
     */
    public Boolean realmGet$isGroupMessage();
    public void realmSet$isGroupMessage(Boolean value);
    public Boolean realmGet$isSentMessage();
    public void realmSet$isSentMessage(Boolean value);
}
