// Stand-in for firebase-messaging's WithinAppServiceConnection under the shrunk name a fragment in unnamed uses; it
// declares only its bind request, whose pending result the fragment completes (the real one is package-private).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class c {
    private c() {
    }

    /** A request handed to the service; its result is set once the service has handled it. */
    public static final class a {
        public final TaskCompletionSource<Void> b;

        public a(TaskCompletionSource<Void> b) {
            this.b = b;
        }
    }
}
