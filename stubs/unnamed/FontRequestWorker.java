// Stand-in for androidx.core's FontRequestWorker (its package-private TypefaceResult) that the fragments in unnamed name in their own package.
package unnamed;

import android.graphics.Typeface;

public final class FontRequestWorker {
    private FontRequestWorker() {
    }

    /** A typeface with result 0, or no typeface and a failure reason. */
    public static class TypefaceResult {
        public final Typeface typeface;
        public final int result;

        public TypefaceResult(int result) {
            this.typeface = null;
            this.result = result;
        }

        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.result = 0;
        }
    }
}
