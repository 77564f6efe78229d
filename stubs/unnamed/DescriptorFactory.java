// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (renders bytes as lower-case hex for ByteString2.toString).
package unnamed;

public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** The inline-class descriptor for an unsigned type stored as the given primitive. */
    public static UShortDescriptor create(String name, kotlinx.serialization.KSerializer primitiveSerializer) {
        return new UShortDescriptor(kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor(name, primitiveSerializer));
    }
}
