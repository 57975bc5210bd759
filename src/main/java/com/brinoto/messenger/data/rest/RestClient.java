/*
 * Turns a URL, an HTTP method name and a JSON body string into an OkHttp request, sends it
 * asynchronously and hands the parsed JSON object or the failure to a RestHttpCallback. GET and
 * DELETE go without a body; POST and PUT carry the parameters as JSON. The callback runs on
 * OkHttp's background thread.
 */
package com.brinoto.messenger.data.rest;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RestClient {
    /**
     * Static, so every RestClient shares one OkHttpClient and with it one connection pool and
     * dispatcher.
     */
    static OkHttpClient client = new OkHttpClient();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public void request(String url, String method, String params, final RestHttpCallback callback) {

        Request request = null;
        // Matching is case-sensitive; only the four upper-case names build a request.
        switch (method) {
            case "GET":
                request = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                break;
            case "POST":
                // params is the JSON text prepared by NetworkWrapper.
                RequestBody postBody = RequestBody.create(JSON, params);
                request = new Request.Builder()
                        .url(url)
                        .post(postBody)
                        .build();
                break;
            case "PUT":
                RequestBody putBody = RequestBody.create(JSON, params);
                request = new Request.Builder()
                        .url(url)
                        .put(putBody)
                        .build();
                break;
            case "DELETE":
                request = new Request.Builder()
                        .url(url)
                        .delete()
                        .build();
                break;
            default:
        }

        Log.d("Messenger", "Url: "+ url);
        Log.d("Messenger", "Method: "+ method);

        // Exceptions thrown while creating or enqueuing the call go to the same callback instead
        // of up to the caller.
        try {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.d("Messenger", "Error:" + e.toString());

                    callback.completed(null, e);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    JSONObject object = null;
                    Exception ex = null;
                    try {
                        // string() reads the whole body and closes it. The HTTP status is never
                        // checked, so an error status with a JSON body arrives as a normal object.
                        // A non-JSON body arrives as an exception with object null.
                        object = new JSONObject(response.body().string());
                    } catch (JSONException e) {
                        ex = e;
                        e.printStackTrace();
                    } catch (Exception e) {
                        ex = e;
                    } finally {
                        // finally makes sure the callback fires once with whichever of object or
                        // ex was set.
                        callback.completed(object, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Log.d("Messenger", "Error:" + ex.toString());
            callback.completed(null, ex);
        }



    }
}
