// Stand-in for Firebase OptionalProvider's handler chain as the Firebase fragments in unnamed name it: hands the provider to the earlier handler, then to the later one.
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ChainedDeferredHandler implements Deferred.DeferredHandler {
    private final Deferred.DeferredHandler first;
    private final Deferred.DeferredHandler second;

    public ChainedDeferredHandler(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void handle(Provider provider) {
        first.handle(provider);
        second.handle(provider);
    }
}
