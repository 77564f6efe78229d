// Stand-in for Firebase Messaging's WakeLockHolder.completeWakefulIntent as the fragments in unnamed call it: releases the wake lock held for the intent once its work is done.
package unnamed;

import android.content.Intent;

import com.google.firebase.messaging.WakeLockBridge;

public final class IntentHandler {
    private IntentHandler() {
    }

    public static void handle(Intent intent) {
        WakeLockBridge.completeWakefulIntent(intent);
    }
}
