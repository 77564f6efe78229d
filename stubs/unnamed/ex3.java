// Stand-in for WorkManager's executeAsync cancellation listener (a shrunk lambda class) that FutureUtils in unnamed uses:
// it marks the shared flag once the future is cancelled.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ex3 implements Runnable {
    public final AtomicBoolean cancelled;
    /** Which of the merged lambdas this is; FutureUtils uses 0. */
    public final int kind;

    public ex3(AtomicBoolean cancelled, int kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}
