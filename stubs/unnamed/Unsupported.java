// Stand-in for the outlined throw that the protobuf message fragments in unnamed (AesCmacKeyFormat, ProtoAesSivKey) call in their generated dynamicMethod for an operation it does not know.
package unnamed;

public final class Unsupported {
    private Unsupported() {
    }

    public static void raise() {
        throw new UnsupportedOperationException();
    }
}
