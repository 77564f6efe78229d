// Stand-in for Kotlin's Intrinsics under the shrunk name fragments in unnamed use (areEqual).
package unnamed;

public final class ga1 {
    private ga1() {
    }

    /** Null-safe equality, as Kotlin's ==. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
