/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the build
 * cannot fetch. The app only takes the instance; no events are recorded here.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
