// Stand-in for lifecycle-viewmodel's CloseableCoroutineScope, which a fragment in unnamed names under a renamed name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineScopeCloseable implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeCloseable(CoroutineScope scope) {
        this.coroutineContext = scope.getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Cancels the scope's job. */
    @Override
    public void close() {
        CoroutineScopeKt.cancel(this, null);
    }
}
