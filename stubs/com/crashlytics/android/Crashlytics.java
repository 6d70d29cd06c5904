/*
 * Stand-in for Crashlytics (the crash-report SDK is not published as a Maven package): the messages
 * and exceptions reported go to the log under the tag Crashlytics.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
