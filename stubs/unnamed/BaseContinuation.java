// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl, which fragments in unnamed extend under a renamed name.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {
    public BaseContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
