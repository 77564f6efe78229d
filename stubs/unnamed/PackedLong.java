// Stand-in for Compose's boxed TextUnit (as PackedValue), which SaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class PackedLong extends PackedValue {
    public PackedLong(long packed) {
        super(packed);
    }
}
