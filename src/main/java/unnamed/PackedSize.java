/*
 * A value wrapper around a long that holds two float bit patterns, high word first; equality,
 * hashing and text all come from the raw bits.
 */
package unnamed;

import kotlin.jvm.JvmInline;

@JvmInline
public final class PackedSize {
    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    public static String asString(long value) {
        // Bit pattern that marks an unspecified size
        if (value == 9205357640488583168L) {
            return "Size.Unspecified";
        }
        // The shift takes the high 32 bits and the mask takes the low 32, and each is read as
        // float bits; for example, a high word of 0x3F800000 reads as 1.0f.
        return "Size(" + ArrayUtils2.formatFloat(Float.intBitsToFloat((int) (value >> 32))) + ", " + ArrayUtils2.formatFloat(Float.intBitsToFloat((int) (value & 4294967295L))) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        // Raw-bit comparison makes 0.0 and -0.0 halves unequal.
        return (obj instanceof PackedSize) && this.packed == ((PackedSize) obj).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return asString(this.packed);
    }
}
