// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (holds the byte source whose length ArrayLengthCallable and ArrayLengthCallable2 report).
package unnamed;

public final class ByteDataHolder {
    private ByteDataHolder() {
    }

    public interface ByteSource {
        byte[] getBytes();

        byte[] read();
    }
}
