// Stand-in for WorkManager's Logger.tagWithPrefix, which a fragment in unnamed calls under its shrunk name.
package unnamed;

public final class xi1 {
    private xi1() {
    }

    public static String f(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
