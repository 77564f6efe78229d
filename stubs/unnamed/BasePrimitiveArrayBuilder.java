// Stand-in for kotlinx.serialization's internal PrimitiveArrayBuilder, whose subclasses the primitive-array serializers in
// unnamed fill: a growable buffer with a write position, built into an array of exactly that length.
package unnamed;

public abstract class BasePrimitiveArrayBuilder {
    public abstract int getPosition();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract Object build();

    /** Room for one more element (ensureCapacity with its default argument). */
    public static void ensureCapacityDefault(BasePrimitiveArrayBuilder builder) {
        builder.ensureCapacity(builder.getPosition() + 1);
    }
}
