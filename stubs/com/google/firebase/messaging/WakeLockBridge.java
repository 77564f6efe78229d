// Stand-in bridge to Firebase Messaging's package-private WakeLockHolder, for the Firebase fragment in unnamed that completes a wakeful intent (see unnamed.IntentHandler).
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockBridge {
    private WakeLockBridge() {
    }

    public static void completeWakefulIntent(Intent intent) {
        WakeLockHolder.completeWakefulIntent(intent);
    }
}
