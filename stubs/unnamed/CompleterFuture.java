// Stand-in for the future of androidx.concurrent's CallbackToFutureAdapter, which DeferredResultHandler in unnamed reads under a renamed name; its delegate is the settable future.
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

public final class CompleterFuture<T> {
    public final ResolvableFuture<T> delegate = ResolvableFuture.create();
}
