// Stand-in for the executor of androidx.core's CallbackWithHandler (it posts to the caller's handler), named as a fragment in unnamed names it.
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CallbackExecutor implements Executor {
    public final Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
