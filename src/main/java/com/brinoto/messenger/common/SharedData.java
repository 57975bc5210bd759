/*
 * Singleton wrapper around one private SharedPreferences file that stores login details, the app
 * version, sync and stock flags, a local invoice ID and a JSON-serialized Installation. configure
 * must be called with a Context before any getter or setter, because both the preferences and the
 * single shared editor are created there. Each setter writes one key and commits synchronously;
 * clearData wipes every key in the file.
 */
package com.brinoto.messenger.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brinoto.messenger.data.model.Installation;

public class SharedData {

    private final static String PREFS_NAME = "Govindas";

    private final static String APP_VERSION_KEY =  "appVersion";
    private final static String USER_ID_KEY =  "userID";
    private final static String USERNAME_KEY = "username";
    private final static String FULL_NAME_KEY = "fullName";
    private final static String ACCESS_TOKEN_KEY = "accessToken";
    private final static String USER_TYPE_KEY = "userType";
    private final static String STOCK_SUBMITTED_KEY = "stockSubmitted";
    private final static String AUTO_SYNC_ENABLED_KEY = "autoSyncEnabled";
    private final static String LOCAL_INVOICE_ID_KEY = "localInvoiceID";
    private final static String INSTALLATION_KEY = "installation";

    /**
     * Created eagerly; until configure runs, sharedPreferences and spEditor are null and any
     * accessor throws NullPointerException.
     */
    private static SharedData instance = new SharedData();

    private SharedData(){

    }

    public static SharedData getInstance() {
        return instance;
    }

    private SharedPreferences sharedPreferences;
    /**
     * One editor is reused for every write; commit applies its pending changes synchronously on
     * the calling thread.
     */
    private SharedPreferences.Editor spEditor;

    /**
     * MyApplication calls this at startup with the application context; MODE_PRIVATE keeps the
     * file readable only by this app.
     */
    public void configure(Context context){

        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        spEditor = sharedPreferences.edit();
    }

    public void clearData(){

        // Removes every key, including app version and installation, so the getters fall back to
        // their defaults.
        spEditor.clear();
        spEditor.commit();
    }

    public float getAppVersion(){

        // 0 means no version has been stored, which also happens when parsing failed at startup.
        return sharedPreferences.getFloat(APP_VERSION_KEY, 0);
    }

    public void setAppVersion(float appVersion){

        spEditor.putFloat(APP_VERSION_KEY, appVersion);
        spEditor.commit();

    }

    public String getUserID(){

        // Null when no user ID is stored; the other string getters behave the same way.
        return sharedPreferences.getString(USER_ID_KEY, null);
    }

    public void setUserID(String userID){

        spEditor.putString(USER_ID_KEY, userID);
        spEditor.commit();
    }

    public String getUsername(){

        return sharedPreferences.getString(USERNAME_KEY, null);
    }

    public void setUsername(String username){

        spEditor.putString(USERNAME_KEY, username);
        spEditor.commit();
    }

    public String getUserType(){

        return sharedPreferences.getString(USER_TYPE_KEY, null);
    }

    public void setUserType(String userType){

        spEditor.putString(USER_TYPE_KEY, userType);
        spEditor.commit();
    }

    public String getFullName(){

        return sharedPreferences.getString(FULL_NAME_KEY, null);
    }

    public void setFullName(String fullName){

        spEditor.putString(FULL_NAME_KEY, fullName);
        spEditor.commit();
    }

    public String getAccessToken(){

        return sharedPreferences.getString(ACCESS_TOKEN_KEY, null);
    }

    public void setAccessToken(String accessToken){

        spEditor.putString(ACCESS_TOKEN_KEY, accessToken);
        spEditor.commit();
    }

    public int getLocalInvoiceID(){

        // Defaults to 0 when never set.
        return sharedPreferences.getInt(LOCAL_INVOICE_ID_KEY, 0);
    }

    public void setLocalInvoiceID(int localInvoiceID){

        spEditor.putInt(LOCAL_INVOICE_ID_KEY, localInvoiceID);
        spEditor.commit();
    }

    public boolean getAutoSyncEnabled(){

        // Auto-sync defaults to true, whereas the stock flag defaults to false.
        return sharedPreferences.getBoolean(AUTO_SYNC_ENABLED_KEY, true);
    }

    public void setAutoSyncEnabled(boolean autoSync){

        spEditor.putBoolean(AUTO_SYNC_ENABLED_KEY, autoSync);
        spEditor.commit();
    }

    public boolean getStockSubmitted(){

        return sharedPreferences.getBoolean(STOCK_SUBMITTED_KEY, false);
    }

    public void setStockSubmitted(boolean stockSubmitted){

        spEditor.putBoolean(STOCK_SUBMITTED_KEY, stockSubmitted);
        spEditor.commit();
    }

    public Installation getInstallation(){

        Gson gson = new Gson();
        // With nothing stored, the JSON is an empty string, which Gson turns into null, so callers
        // get null until setInstallation runs.
        String json = sharedPreferences.getString(INSTALLATION_KEY, "");

        return gson.fromJson(json, Installation.class);
    }

    public void setInstallation(Installation installation){

        Gson gson = new Gson();
        // The whole Installation is stored as one JSON string, and Gson maps its fields by name
        // when reading it back.
        String json = gson.toJson(installation);

        spEditor.putString(INSTALLATION_KEY, json);
        spEditor.commit();

    }

}
