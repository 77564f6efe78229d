// Stand-in for Firebase's Event as the Firebase fragments in unnamed name it.
package unnamed;

import com.google.firebase.events.Event;

public class AppEvent<T> extends Event<T> {
    public AppEvent(Class<T> type, T payload) {
        super(type, payload);
    }
}
