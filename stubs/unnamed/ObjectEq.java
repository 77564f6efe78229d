// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual, which a Compose fragment in unnamed calls under a renamed name.
package unnamed;

public final class ObjectEq {
    private ObjectEq() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
