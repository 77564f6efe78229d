// Stand-in for concurrent-futures' ResolvableFuture under the shrunk name FutureUtils in unnamed uses (the type of a
// completer's cancellation future); it opens set and setException to its callers.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class a1<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
