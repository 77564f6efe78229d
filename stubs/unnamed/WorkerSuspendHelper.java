// Stand-in for WorkManager's WorkerWrapper as the fragments in unnamed use it under a renamed name: the work spec it runs,
// and runWorker (the suspend function whose state machine OwnerContinuation is), which starts the worker and waits for its result.
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class WorkerSuspendHelper {
    public final WorkSpec workSpec;
    private final ListenableWorker worker;

    public WorkerSuspendHelper(WorkSpec workSpec, ListenableWorker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    /** runWorker: the worker's result once its work has finished; COROUTINE_SUSPENDED while it runs. */
    public static Object execute(WorkerSuspendHelper owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        OwnerContinuation continuation;
        if (completion instanceof OwnerContinuation && (((OwnerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (OwnerContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new OwnerContinuation(owner, completion);
        }
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                ListenableFuture<ListenableWorker.Result> future = owner.worker.startWork();
                continuation.label = 1;
                future.addListener(() -> {
                    Object outcome;
                    try {
                        outcome = future.get();
                    } catch (ExecutionException e) {
                        outcome = ResultKt.createFailure(e.getCause());
                    } catch (InterruptedException | CancellationException e) {
                        outcome = ResultKt.createFailure(e);
                    }
                    IntrinsicsKt.intercepted(continuation).resumeWith(outcome);
                }, Runnable::run);
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case 1:
                ResultKt.throwOnFailure(continuation.result);
                return continuation.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
