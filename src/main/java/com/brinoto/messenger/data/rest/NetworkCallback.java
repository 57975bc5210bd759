/*
 * Receives either the raw parsed JSON response or the exception that prevented one.
 */
package com.brinoto.messenger.data.rest;

import org.json.JSONObject;

public interface NetworkCallback {
    void onSuccess(JSONObject jsonObject);

    void onFailure(Exception e);
}
