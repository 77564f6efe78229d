package unnamed;

public final class TrackerTags {
    public static final String TAG;

    static {
        // Computed once at class load from the fixed tag string.
        String tag = xi1.f("BrdcstRcvrCnstrntTrckr");
        TAG = tag;
    }
}
