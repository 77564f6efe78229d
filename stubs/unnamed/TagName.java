// Stand-in for the log tag of WorkManager's NetworkRequestConstraintController under a renamed holder.
package unnamed;

public final class TagName {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController");

    private TagName() {
    }
}
