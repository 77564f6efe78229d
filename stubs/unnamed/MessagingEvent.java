// Stand-in for the client event that Firebase Messaging logs (a MessagingClientEventExtension), as the Firebase fragments in unnamed name it.
package unnamed;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class MessagingEvent {
    public final MessagingClientEventExtension extension;

    public MessagingEvent(MessagingClientEventExtension extension) {
        this.extension = extension;
    }
}
