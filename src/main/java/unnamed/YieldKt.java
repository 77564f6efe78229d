/*
 * Implements a coroutine yield. It first throws if the job is no longer active, then intercepts
 * the continuation. A continuation that is not a DispatchedContinuation returns Unit at once
 * without suspending. If the dispatcher needs a dispatch, the yield is dispatched and the call
 * suspends. Otherwise the marker path decides.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class YieldKt {
    public static final Object yield(Continuation<? super Unit> continuation) {
        CoroutineContext context = continuation.getContext();
        // Throws CancellationException here when the context's job is cancelled, so a yield
        // doubles as a cancellation check.
        kotlinx.coroutines.JobKt.ensureActive(context);
        Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);

        DispatchedContinuation dispatched;
        if (intercepted instanceof DispatchedContinuation) {
            dispatched = (DispatchedContinuation) intercepted;
        } else {
            dispatched = null;
        }

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object obj;
        if (dispatched == null) {
            obj = Unit.INSTANCE;
        } else if (DispatchSupport.safeIsDispatchNeeded(dispatched.dispatcher, context)) {
            dispatched.dispatchYield$kotlinx_coroutines_core(context, Unit.INSTANCE);
            obj = suspended;
        } else {
            // Unconfined dispatcher: mark the context so the dispatcher reports back
            YieldContext unconfinedMarker = new YieldContext();
            CoroutineContext plus = context.plus(unconfinedMarker);
            Unit unit = Unit.INSTANCE;
            dispatched.dispatchYield$kotlinx_coroutines_core(plus, unit);
            // The call resumes without suspending only when the dispatcher reported itself
            // unconfined and yieldUndispatched returns false; otherwise it suspends.
            if (unconfinedMarker.dispatcherWasUnconfined && !DispatchSupport.yieldUndispatched(dispatched)) {
                obj = unit;
            } else {
                obj = suspended;
            }
        }

        if (obj == suspended) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
