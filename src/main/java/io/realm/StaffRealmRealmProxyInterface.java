/*
 * Declares get and set accessor pairs for a staff record's id, name and mobile number, each held
 * as a String.
 */
package io.realm;

public interface StaffRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$staffName();
    public void realmSet$staffName(String value);
    public String realmGet$mobileNumber();
    public void realmSet$mobileNumber(String value);
}
