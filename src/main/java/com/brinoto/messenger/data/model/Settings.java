package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings implements Map {

    private String id;
    private String syncDate;
    private String invoiceSyncDate;
    private String areaSyncDate;
    private String customerSyncDate;
    private String itemSyncDate;
    private String offerSyncDate;

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.syncDate = json.optString("syncDate");
        this.invoiceSyncDate = json.optString("invoiceSyncDate");
        this.areaSyncDate = json.optString("areaSyncDate");
        this.customerSyncDate = json.optString("customerSyncDate");
        this.itemSyncDate = json.optString("itemSyncDate");
        this.offerSyncDate = json.optString("offerSyncDate");
    }

}
