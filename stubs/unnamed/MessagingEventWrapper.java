// Stand-in for firebase-messaging's MessagingClientEventExtension (the event it wraps), which MessagingClientEventEncoder in unnamed encodes under a renamed name.
package unnamed;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventWrapper {
    public final MessagingClientEvent event;

    public MessagingEventWrapper(MessagingClientEvent event) {
        this.event = event;
    }
}
