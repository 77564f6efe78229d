// Stand-in for Glide's Preconditions that the fragments in unnamed call under another name.
package unnamed;

import com.bumptech.glide.util.Preconditions;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> T requireNonNull(T arg, String message) {
        return Preconditions.checkNotNull(arg, message);
    }
}
