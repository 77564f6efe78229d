/*
 * Continuation frame linked to the given parent continuation and coroutine context. Its body
 * rethrows a failed result and otherwise passes the resumed value through unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendWrapper(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }
}
