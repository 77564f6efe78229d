// Stand-in for a null-safe equality helper that the Glide fragments in unnamed call under another name.
package unnamed;

import java.util.Objects;

public final class ObjectEquality2 {
    private ObjectEquality2() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
