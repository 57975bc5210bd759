/*
 * Declares get and set accessor pairs for a template record's id, type and message text, all held
 * as Strings.
 */
package io.realm;

public interface TemplateRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
