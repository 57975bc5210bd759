package com.brinoto.messenger.data.model;

import com.brinoto.messenger.common.Map;
import com.brinoto.messenger.data.model.realm.TemplateRealm;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Template implements Map, Serializable {

    private String id;
    private String type;
    private String message;

    public Template() {
    }

    public Template(TemplateRealm item) {
        this.id = item.getId();
        this.type = item.getType();
        this.message = item.getMessage();
    }

    @Override
    public void mapJson(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.type = json.optString("type");
        this.message = json.optString("message");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
