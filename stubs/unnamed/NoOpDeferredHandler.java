// Stand-in for Firebase OptionalProvider's no-op handler as the Firebase fragments in unnamed name it.
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NoOpDeferredHandler implements Deferred.DeferredHandler {
    @Override
    public void handle(Provider provider) {
    }
}
