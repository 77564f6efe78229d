/*
 * Coroutine continuation that stores the resumed result and re-enters WorkerSuspendHelper.execute
 * with itself, so the suspended call continues from its saved label.
 */
package unnamed;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WorkerSuspendHelper owner;

    public OwnerContinuation(WorkerSuspendHelper workerSuspendHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = workerSuspendHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, letting execute tell it apart
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return WorkerSuspendHelper.execute(this.owner, this);
    }
}
