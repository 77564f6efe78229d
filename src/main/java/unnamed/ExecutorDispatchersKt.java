/*
 * Converts between Java executors and coroutine dispatchers in both directions, unwrapping an
 * existing adapter instead of nesting a new one. asExecutor returns the executor held by an
 * ExecutorCoroutineDispatcher, and from(Executor) returns the dispatcher held by an
 * ExecutorDispatcher. A new wrapper is built only when there is nothing to unwrap, so a round trip
 * gives back the original object.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public final class ExecutorDispatchersKt {

  public static void CloseableCoroutineDispatcher$annotations() {
  }

  public static final ExecutorCoroutineDispatcher from(ExecutorService asCoroutineDispatcher) {
    return new ExecutorCoroutineDispatcherImpl(asCoroutineDispatcher);
  }

  public static final Executor asExecutor(CoroutineDispatcher asExecutor) {
    Executor executor;
    ExecutorCoroutineDispatcher executorCoroutineDispatcher = asExecutor instanceof ExecutorCoroutineDispatcher
        ? (ExecutorCoroutineDispatcher) asExecutor : null;
    // A dispatcher whose getExecutor() returns null is wrapped like any other dispatcher.
    if (executorCoroutineDispatcher != null && (executor = executorCoroutineDispatcher.getExecutor()) != null) {
      return executor;
    }
    return new ExecutorDispatcher(asExecutor);
  }

  public static final CoroutineDispatcher from(Executor asCoroutineDispatcher) {
    CoroutineDispatcher dispatcher;
    ExecutorDispatcher executorDispatcher = asCoroutineDispatcher instanceof ExecutorDispatcher
        ? (ExecutorDispatcher) asCoroutineDispatcher : null;
    CoroutineDispatcher result = (executorDispatcher == null || (dispatcher = executorDispatcher.dispatcher) == null)
        ? new ExecutorCoroutineDispatcherImpl(asCoroutineDispatcher) : dispatcher;
    return result;
  }
}
