// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer (its fields are package-private there) under the
// shrunk name FutureUtils in unnamed uses.
package unnamed;

public final class yo {
    /** The tag that names the future's origin. */
    public Object a;
    /** The future this completer resolves. */
    public ap b;
    /** Resolved when the future is cancelled. */
    public final a1 c = new a1();

    public boolean set(Object value) {
        return b.set(value);
    }

    public boolean setException(Throwable throwable) {
        return b.a(throwable);
    }
}
