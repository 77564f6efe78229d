// Stand-in for Firebase's DataCollectionConfigStorage as the Firebase fragments in unnamed name it.
package unnamed;

import android.content.Context;

import com.google.firebase.events.Publisher;
import com.google.firebase.internal.DataCollectionConfigStorage;

public class DataCollectionStore extends DataCollectionConfigStorage {
    public DataCollectionStore(Context context, String persistenceKey, Publisher publisher) {
        super(context, persistenceKey, publisher);
    }
}
