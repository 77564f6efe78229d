// Stand-in for WorkManager's executeAsync task (a shrunk lambda class) that FutureUtils in unnamed submits: unless the
// future was cancelled, it runs the action and resolves the completer with its result or its failure.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class tb0 implements Runnable {
    public final AtomicBoolean cancelled;
    public final yo completer;
    public final Function0 action;
    /** Which of the merged lambdas this is; FutureUtils uses 1. */
    public final int kind;

    public tb0(AtomicBoolean cancelled, yo completer, Function0 action, int kind) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (cancelled.get()) {
            return;
        }
        try {
            completer.set(action.invoke());
        } catch (Throwable t) {
            completer.setException(t);
        }
    }
}
