// Stand-in for the refresh scheduler of the Play services / Firebase token refresher, as the fragments in unnamed name it: runs task on callbackHandler after delayMillis.
package unnamed;

import android.os.Handler;

public class RefreshScheduler {
    public final Handler callbackHandler;
    public final Runnable task;
    public final long delayMillis;

    public RefreshScheduler(Handler callbackHandler, Runnable task, long delayMillis) {
        this.callbackHandler = callbackHandler;
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public void schedule() {
        callbackHandler.removeCallbacks(task);
        callbackHandler.postDelayed(task, delayMillis);
    }
}
