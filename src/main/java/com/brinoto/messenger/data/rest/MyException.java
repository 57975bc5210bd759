package com.brinoto.messenger.data.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyException extends Exception {

    private int code;

    public MyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The error of a backend answer that holds one. */
    public static MyException fromResult(JSONObject result) {
        try {
            JSONObject error = result.getJSONObject("error");
            return new MyException(error.getInt("code"), error.getString("message"));
        } catch (JSONException ex) {
            return new MyException(107, ex.getMessage());
        }
    }
}
