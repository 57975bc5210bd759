/*
 * Declares get and set accessor pairs for a student record: its id, name and roll number, three
 * mobile numbers, and the id and name of a group.
 */
package io.realm;

public interface StudentRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$studentName();
    public void realmSet$studentName(String value);
    public String realmGet$rollNumber();
    public void realmSet$rollNumber(String value);
    public String realmGet$mobileNumber1();
    public void realmSet$mobileNumber1(String value);
    public String realmGet$mobileNumber2();
    public void realmSet$mobileNumber2(String value);
    public String realmGet$mobileNumber3();
    public void realmSet$mobileNumber3(String value);
    /**
     * The group is held as plain id and name strings rather than as a link to another record
     * object.
     */
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
}
