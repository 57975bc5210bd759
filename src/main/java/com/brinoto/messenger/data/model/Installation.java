package com.brinoto.messenger.data.model;

public class Installation {

    private String id;
    private String deviceId;
    private String deviceType;
    private String deviceToken;
    private String userId;
    private String appVersion;
    private String appName;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppName() {
        return appName;
    }
}
