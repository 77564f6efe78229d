/*
 * Stand-in for the ONE store (GAA) SDK's Logger.
 * Why: the ONE store SDK is not served by any registry. Writes to the Android log.
 */
package com.gaa.sdk.base;

import android.util.Log;

public final class Logger {
    private static final String TAG = "GaaSdk";

    private Logger() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
