package com.brinoto.messenger.data.model.realm;

import com.brinoto.messenger.data.model.Template;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TemplateRealm extends RealmObject {

    @PrimaryKey
    private String id;
    private String type;
    private String message;

    public TemplateRealm() {
    }

    public TemplateRealm(Template item) {
        this.id = item.getId();
        this.type = item.getType();
        this.message = item.getMessage();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
