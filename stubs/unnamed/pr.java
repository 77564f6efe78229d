// Stand-in for Tink's ChaCha20 constants holder, which ChaCha20Engine in unnamed reads under its shrunk name.
package unnamed;

public final class pr {
    private pr() {
    }

    /** The ChaCha20 constant words of "expand 32-byte k", little-endian. */
    public static final int[] a = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
}
