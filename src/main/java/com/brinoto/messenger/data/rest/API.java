/*
 * Describes one server call as a URL, an HTTP method name and a parameter map.
 */
package com.brinoto.messenger.data.rest;

import java.util.Map;

public interface API {
    String getUrl();
    String getMethod();
    Map<String, Object> getParams();
}
