// Stand-in for Compose's boxed TextUnit (one packed long: the unit type in the high 32 bits, the float value in the low 32),
// which FeatureFlagMapper in unnamed builds under a renamed name.
package unnamed;

public class PackedValue {
    public final long packed;

    public PackedValue(long packed) {
        this.packed = packed;
    }
}
