/*
 * Writes info and debug messages to the Android log under one fixed tag.
 */
package com.telvovex.sdk.uuid;

import android.util.Log;

public final class Logger {

    private static final String TAG = "TelvovexSDK";

    private Logger() {
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
