// Stand-in for Compose's boxed TextRange (start in the high, end in the low 32 bits of one long), which
// KindSaverFunction in unnamed reads under a renamed name.
package unnamed;

public final class PackedIntPair {
    public final long packedValue;

    public PackedIntPair(long packedValue) {
        this.packedValue = packedValue;
    }
}
