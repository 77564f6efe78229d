/*
 * Delivers a provider that may only be set later. get delegates to whatever provider is current.
 * whenAvailable either calls the handler at once or, while the provider is still the uninitialized
 * marker, wraps it into the handler chain. The provider is read through a volatile field, and the
 * chain changes only under synchronized(this).
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider<T> implements Provider<T>, Deferred<T> {
    public static final NoOpDeferredHandler placeholder = new NoOpDeferredHandler();
    public static final UnsetProvider uninitialized = new UnsetProvider();
    public DeferredHandler<T> handler;
    public volatile Provider<T> provider;

    public DeferredProvider(NoOpDeferredHandler handler, Provider provider) {
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public final T get() {
        return provider.get();
    }

    // Handles at once when a provider is set, otherwise chains the handler until one is.
    @Override
    public final void whenAvailable(DeferredHandler<T> handler) {
        // Fast path: one volatile read without the lock, so a set provider is handed over with no
        // locking.
        Provider<T> provider = this.provider;
        if (provider != DeferredProvider.uninitialized) {
            handler.handle(provider);
            return;
        }
        Provider<T> current;
        Provider<T> available;
        // The check is repeated under the lock, so a provider set after the first read is handed
        // to this handler directly instead of being chained.
        synchronized (this) {
            current = this.provider;
            if (current != DeferredProvider.uninitialized) {
                available = current;
            } else {
                DeferredHandler<T> previous = this.handler;
                this.handler = new ChainedDeferredHandler(previous, handler);
                available = null;
            }
        }
        if (available != null) {
            // The handler is called after the lock is released, so it does not run while the lock
            // is held.
            handler.handle(current);
        }
    }
}
