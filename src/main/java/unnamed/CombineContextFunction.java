/*
 * Two-argument function used as a folding step: casts the second argument to a coroutine context
 * element and passes both to ContextElementFolder.fold.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombineContextFunction implements Function2 {

    @Override
    public final Object invoke(Object accumulated, Object element) {
        return ContextElementFolder.fold(accumulated, (CoroutineContext.Element) element);
    }
}
