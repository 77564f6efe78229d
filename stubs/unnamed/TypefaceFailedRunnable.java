// Stand-in for androidx.core's CallbackWithHandler failure runnable, named as a fragment in unnamed names it.
package unnamed;

public final class TypefaceFailedRunnable implements Runnable {
    public final FontCallbacks.Callback callback;
    public final int reason;

    public TypefaceFailedRunnable(FontCallbacks.Callback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
