// Stand-in for Firebase Messaging's MessagingClientEventExtension that the fragments in unnamed use under its shrunk name: a() is the wrapped client event.
package unnamed;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ag2 {
    private final MessagingClientEvent event;

    public ag2(MessagingClientEvent event) {
        this.event = event;
    }

    public MessagingClientEvent a() {
        return event;
    }
}
