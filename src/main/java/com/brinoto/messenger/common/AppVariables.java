/*
 * Holds the log tag that the common helpers pass to Log.
 */
package com.brinoto.messenger.common;

public class AppVariables {

    public static final String TAG = "Govindas";

}
