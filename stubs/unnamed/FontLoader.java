// Stand-in for androidx.core's FontRequestWorker.TypefaceResult under a second renamed name used by a fragment in unnamed.
package unnamed;

public final class FontLoader {
    private FontLoader() {
    }

    public static final class LoadResult extends FontRequestWorker.TypefaceResult {
        public LoadResult(int result) {
            super(result);
        }
    }
}
