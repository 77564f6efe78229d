/*
 * Static helpers: adding a suppressed throwable unless it is the same object, running a
 * ContentResolver query that an androidx CancellationSignal can cancel, and repacking both 32-bit
 * halves of a long.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.OperationCanceledException;

import androidx.core.os.CancellationSignal;

public final class QueryUtils {
    public static void addSuppressed(Throwable a1, Throwable a2) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable would suppress
        // itself, so that case is skipped.
        if (a1 != a2) {
            PlatformSupport.IMPLEMENTATION.addSuppressed(a1, a2);
        }
    }

    @Deprecated
    public static Cursor queryWithCancellation(ContentResolver resolver, Uri uri,
        String[] projection, CancellationSignal cancellationSignal) {
        android.os.CancellationSignal signal;
        // A null signal passes null to the query, which then cannot be cancelled.
        if (cancellationSignal != null) {
            signal = (android.os.CancellationSignal) cancellationSignal.getCancellationSignalObject();
        } else {
            signal = null;
        }

        try {
            return resolver.query(uri, projection, null, null, null, signal);
        } catch (Exception e) {
            // The platform cancellation exception is rethrown as the androidx one; any other
            // exception is rethrown unchanged.
            if ((e instanceof OperationCanceledException)) {
                throw new androidx.core.os.OperationCanceledException();
            } else {
                throw e;
            }
        }
    }

    // Turns both packed 32-bit ints into floats and packs their raw bits again.
    public static final long copyRawFloatBits(long value) {
        // Example: a low half of 1 becomes 1.0f, whose raw bits 0x3F800000 fill the low half of
        // the result.
        return (long)Float.floatToRawIntBits((int) (value & 0xffffffffL)) & 0xffffffffL | (long)Float.floatToRawIntBits((int)(value >> 32)) << 32;
    }
}
