// Stand-in for kotlinx.serialization's PrimitiveArrayBuilder.ensureCapacity$default under its shrunk name (pe2.c), which BooleanArraySerializer in unnamed calls.
package unnamed;

public final class pe2 {
    private pe2() {
    }

    public static void c(BasePrimitiveArrayBuilder builder) {
        BasePrimitiveArrayBuilder.ensureCapacityDefault(builder);
    }
}
