// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer, which DeferredResultHandler in unnamed uses under a renamed name: settles its future once and then drops its references.
package unnamed;

public final class FutureCompleter<T> {
    public Object tag;
    public CompleterFuture<T> future;
    public Object cancellation;
    public boolean settled;

    /** Completes the future with the value; true if this call settled it. */
    public boolean set(T value) {
        this.settled = true;
        CompleterFuture<T> f = this.future;
        boolean done = f != null && f.delegate.set(value);
        if (done) {
            clear();
        }
        return done;
    }

    /** Fails the future with the throwable; true if this call settled it. */
    public boolean setException(Throwable t) {
        this.settled = true;
        CompleterFuture<T> f = this.future;
        boolean done = f != null && f.delegate.setException(t);
        if (done) {
            clear();
        }
        return done;
    }

    private void clear() {
        this.tag = null;
        this.future = null;
        this.cancellation = null;
    }
}
