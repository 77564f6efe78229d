/*
 * Computes one WorkManager log tag, once, when the class loads.
 */
package unnamed;

public final class TrackerTags {
    public static final String TAG;

    static {
        String tag = androidx.work.Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
        TAG = tag;
    }
}
