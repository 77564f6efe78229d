// Stand-in for the Kotlin stdlib's Continuation.intercepted(), which YieldKt in unnamed calls under a renamed name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Interceptions {
    private Interceptions() {
    }

    /** The continuation wrapped by its context's interceptor (or itself when there is none). */
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
