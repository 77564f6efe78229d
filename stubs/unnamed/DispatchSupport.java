// Stand-in for kotlinx.coroutines' internal dispatch helpers (safeIsDispatchNeeded, yieldUndispatched), which YieldKt in
// unnamed calls under a renamed name.
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class DispatchSupport {
    private DispatchSupport() {
    }

    /** Whether the dispatcher must dispatch to run in the context. */
    public static boolean safeIsDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    /** Runs the thread's queued unconfined tasks; false when there were none to yield to. */
    public static boolean yieldUndispatched(DispatchedContinuation continuation) {
        return DispatchedContinuationKt.yieldUndispatched(continuation);
    }
}
