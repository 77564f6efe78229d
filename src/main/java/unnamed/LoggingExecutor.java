/*
 * Wraps an executor service so that each submitted task runs inside a guard that logs any
 * Exception it throws instead of letting it reach the worker thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(ExecutorService executorService) {
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(new LoggingRunnable(runnable));
    }

    public static final class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public final void run() {
            // Only Exception subclasses are caught, so Errors still propagate to the executing
            // thread.
            try {
                this.task.run();
            } catch (Exception e) {
                Logger2.logError(e, "Executor", "Background execution failure.");
            }
        }
    }
}
