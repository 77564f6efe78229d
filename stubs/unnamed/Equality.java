// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual, which the fragments in unnamed call under a renamed name.
package unnamed;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
