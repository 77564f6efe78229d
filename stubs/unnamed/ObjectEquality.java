// Stand-in for kotlin.jvm.internal.Intrinsics' equality check, which the fragments in unnamed call under a second renamed name.
package unnamed;

public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
