/*
 * Firebase provider that builds a new DataCollectionStore on every get() call. Each store gets the
 * context, the app's persistence key and the Publisher taken from the app's components.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;

public final class PublisherProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public PublisherProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        FirebaseApp firebaseApp = this.app;
        String appKey = firebaseApp.getPersistenceKey();
        Publisher publisher = firebaseApp.get(Publisher.class);
        Context context = this.context;
        return new DataCollectionStore(context, appKey, publisher);
    }
}
