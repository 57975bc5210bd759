/*
 * Low-level callback given either the parsed JSON body or the exception from sending or parsing.
 */
package com.brinoto.messenger.data.rest;

import org.json.JSONObject;

public interface RestHttpCallback<T> {
    void completed(JSONObject object, Exception ex);
}
