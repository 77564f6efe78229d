// Stand-in for kotlinx.serialization's PrimitiveArrayBuilder, which the array builders in unnamed extend under a renamed name.
package unnamed;

public abstract class BuilderUtils<Array> {
    public abstract Object build();

    public abstract void ensureCapacity(int requiredCapacity);

    public abstract int getSize();
}
