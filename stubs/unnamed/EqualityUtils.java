// Stand-in for Kotlin's Intrinsics.areEqual, which EnumSerialDescriptor in unnamed calls under a renamed name.
package unnamed;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return ga1.a(first, second);
    }
}
