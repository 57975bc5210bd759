/*
 * Declares get and set accessor pairs for a user record's full name, id, username and user type,
 * each held as a String.
 */
package io.realm;

public interface UserRealmRealmProxyInterface {
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$userType();
    public void realmSet$userType(String value);
}
