/*
 * Server base addresses; the messenger.baseUrl system property overrides the default BASE_URL.
 */
package com.brinoto.messenger.data.rest;

public class Urls {
    public static final String BASE_URL = System.getProperty("messenger.baseUrl", "https://203.0.113.10/");
    public static final String BASE_API_URL = "https://203.0.113.10/api/app/web/";
}
