// Stand-in for kotlinx.coroutines' runBlocking as the fragment WeakObserver calls it: runs a task on the calling
// thread and returns when it is done.
package unnamed;

public final class BlockingRunner {
    private BlockingRunner() {
    }

    public static void run(Runnable task) {
        task.run();
    }
}
