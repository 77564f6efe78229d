// Stand-in for concurrent-futures' CallbackToFutureAdapter.SafeFuture (private there) under the shrunk name FutureUtils
// in unnamed uses: the future a completer resolves; its cancellation resolves the completer's cancellation future.
package unnamed;

public final class ap extends a1<Object> {
    public final yo completer;

    public ap(yo completer) {
        this.completer = completer;
    }

    /** Fails the future with the throwable. */
    public boolean a(Throwable throwable) {
        return setException(throwable);
    }

    @Override
    protected void afterDone() {
        if (isCancelled() && completer.c != null) {
            completer.c.set(null);
        }
    }
}
