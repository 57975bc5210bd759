/*
 * Declares get and set accessor pairs for a user group's id and group name.
 */
package io.realm;

public interface UserGroupRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
}
