/*
 * Firebase event handler that ignores the contents of each delivered AppEvent and calls g() on the
 * stored object's outer FirebaseMessaging instance only when that object's a() returns true.
 */
package unnamed;

import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitEventHandler implements EventHandler {
    public final FirebaseMessaging.a autoInit;

    public AutoInitEventHandler(FirebaseMessaging.a autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void handle(AppEvent event) {
        FirebaseMessaging.a autoInit = this.autoInit;
        if (autoInit.a()) {
            autoInit.this$0.g();
        }
    }
}
