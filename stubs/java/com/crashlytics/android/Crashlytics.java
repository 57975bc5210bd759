/* Stand-in for Crashlytics, Fabric's crash-reporting kit, not served here: reports nothing. */
package com.crashlytics.android;

public class Crashlytics {
}
