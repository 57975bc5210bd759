/*
 * Builds a POST that uploads an image, passed in as a string, to the signature upload endpoint,
 * with the access token in the query string.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class UploadPictureAPI implements API{

    private String imageData;
    private String accessToken;

    public UploadPictureAPI(String imageData, String accessToken) {
        this.imageData = imageData;
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        return Urls.BASE_URL + "api/college/web/signature/uploadsignature?accessToken=" + accessToken;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // No conversion happens here; the string goes into the map unchanged under the key image.
        params.put("image", this.imageData);
        return params;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
