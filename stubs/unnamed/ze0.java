// Stand-in for WorkManager's DirectExecutor under the shrunk name FutureUtils in unnamed uses: runs each task at once on
// the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public enum ze0 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
