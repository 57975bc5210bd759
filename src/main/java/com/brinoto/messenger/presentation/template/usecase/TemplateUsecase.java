/*
 * Reads templates from the local Realm database, and creates or edits them on the server,
 * mirroring each saved template into Realm. Reads run on a new background thread and report
 * through a list callback. Writes go through NetworkWrapper and report through an object callback
 * once the server replies. Every failure, local or remote, is reported with the same code 107 and
 * the underlying message, so callers cannot tell failure kinds apart by code.
 */
package com.brinoto.messenger.presentation.template.usecase;

import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.local.ResultObjectCallback;
import com.brinoto.messenger.data.model.Template;
import com.brinoto.messenger.data.model.realm.TemplateRealm;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.data.rest.NetworkCallback;
import com.brinoto.messenger.data.rest.NetworkWrapper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateUsecase {

    /**
     * Each call starts its own thread, so the callback runs off the calling thread. Rows are
     * copied into plain Template objects before the Realm closes, since managed Realm objects
     * become unusable once their instance is closed.
     */
    public void getTemplateList(final String templateType, final ResultListCallback<Template> callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Template> templates = new ArrayList<Template>();
                try {

                    Realm realm = Realm.getDefaultInstance();
                    try {

                        RealmQuery<TemplateRealm> query = realm.where(TemplateRealm.class);
                        // A null type skips the equality filter and returns all templates.
                        if(templateType != null) {
                            query = query.equalTo("type", templateType);
                        }

                        RealmResults<TemplateRealm> dbTemplates = query.findAll();

                        for (TemplateRealm dbTemplate : dbTemplates) {
                            templates.add(new Template(dbTemplate));
                        }

                    } finally {
                        // Closing in finally releases this thread's Realm instance even when the
                        // query or the mapping throws; the exception then reaches the outer catch.
                        if (realm != null) {
                            realm.close();
                        }
                    }
                } catch (Exception e) {
                    // Returns after reporting, so onSuccess is never also called for the same
                    // request.
                    callback.onFailed(new MyException(107, e.getMessage()));
                    return;
                }
                // Called outside the try, so an exception thrown by the success callback is not
                // turned into an onFailed call.
                callback.onSuccess(templates);
            }
        }).start();

    }

    public void saveTemplate(Template template, final ResultObjectCallback<Template> callback) {
        NetworkWrapper.addTemplate(template, new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject result) {

                // A reply with no error field, or an error field holding JSON null, counts as
                // success, and the reply body itself is parsed as the saved template.
                if (result.isNull("error")) {
                    try {
                        Template template = new Template();
                        template.mapJson(result);

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        // Upserts by the model's primary key, so saving a template that already
                        // has a local row replaces that row instead of adding a second one.
                        realm.copyToRealmOrUpdate(new TemplateRealm(template));
                        realm.commitTransaction();
                        realm.close();
                        callback.success(template);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        callback.failed(new MyException(107, ex.getMessage()));
                    }
                } else {
                    // The message field of the error object becomes the failure text. If the error
                    // field is not an object or lacks a message, the parse error's text is
                    // reported instead.
                    try {
                        JSONObject error = result.getJSONObject("error");
                        callback.failed(new MyException(107, error.getString("message")));
                    } catch (JSONException ex) {
                        callback.failed(new MyException(107, ex.getMessage()));
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.failed(new MyException(107, e.getMessage()));
            }
        });
    }

    /**
     * Same flow as saveTemplate, but sent through the server's update call; the reply is parsed
     * and upserted into Realm the same way.
     */
    public void updateTemplate(Template template, final ResultObjectCallback<Template> callback) {
        NetworkWrapper.updateTemplate(template, new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject result) {

                if (result.isNull("error")) {
                    try {
                        Template template = new Template();
                        template.mapJson(result);

                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(new TemplateRealm(template));
                        realm.commitTransaction();
                        realm.close();
                        callback.success(template);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        callback.failed(new MyException(107, ex.getMessage()));
                    }
                } else {
                    try {
                        JSONObject error = result.getJSONObject("error");
                        callback.failed(new MyException(107, error.getString("message")));
                    } catch (JSONException ex) {
                        callback.failed(new MyException(107, ex.getMessage()));
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.failed(new MyException(107, e.getMessage()));
            }
        });
    }
}
