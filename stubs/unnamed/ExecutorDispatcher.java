// Stand-in for kotlinx.coroutines' DispatcherExecutor, which ExecutorDispatchersKt in unnamed creates under a renamed name: an Executor that hands work to a CoroutineDispatcher.
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ExecutorDispatcher implements Executor {
    public final CoroutineDispatcher dispatcher;

    public ExecutorDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable block) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE)) {
            dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, block);
        } else {
            block.run();
        }
    }
}
