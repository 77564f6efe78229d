// Stand-in for the requireNotNull failure of kotlinx.serialization's serializer lookup, which KTypeSerializerLookup in unnamed calls under a
// renamed name.
package unnamed;

public final class EncoderMap {
    private EncoderMap() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }
}
