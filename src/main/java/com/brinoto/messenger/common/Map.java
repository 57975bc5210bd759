/*
 * Contract for objects that fill their own fields from a JSONObject.
 */
package com.brinoto.messenger.common;

import org.json.JSONException;
import org.json.JSONObject;

public interface Map {

    void mapJson(JSONObject json) throws JSONException;

}
