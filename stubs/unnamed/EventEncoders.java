// Stand-in for Firebase Messaging's proto encoder of logged client events, as the Firebase fragments in unnamed call it; it hands on to ProtoEncoderDoNotUse.
package unnamed;

import com.google.firebase.messaging.ProtoEncoderDoNotUse;

public final class EventEncoders {
    public static final EventEncoders DEFAULT = new EventEncoders();

    private EventEncoders() {
    }

    public byte[] encode(MessagingEvent event) {
        return ProtoEncoderDoNotUse.encode(event.extension);
    }
}
