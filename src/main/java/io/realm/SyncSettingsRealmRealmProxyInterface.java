/*
 * Declares get and set accessor pairs for a settings record that holds an id, a general sync date
 * and separate sync dates for invoices, areas, customers, items and offers.
 */
package io.realm;

public interface SyncSettingsRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Each date is a String, so comparing dates depends on the format they were written in.
     */
    public String realmGet$syncDate();
    public void realmSet$syncDate(String value);
    public String realmGet$invoiceSyncDate();
    public void realmSet$invoiceSyncDate(String value);
    public String realmGet$areaSyncDate();
    public void realmSet$areaSyncDate(String value);
    public String realmGet$customerSyncDate();
    public void realmSet$customerSyncDate(String value);
    public String realmGet$itemSyncDate();
    public void realmSet$itemSyncDate(String value);
    public String realmGet$offerSyncDate();
    public void realmSet$offerSyncDate(String value);
}
