// Stand-in for okio's zip reader failures (IOException "bad zip: ..."), which ZipExtraFieldParser in unnamed raises under
// a renamed name; as in Kotlin, the IOException passes through callers that don't declare it.
package unnamed;

import java.io.IOException;

public final class ZipErrors {
    private ZipErrors() {
    }

    /** Always throws an IOException with the message. */
    public static void raise(String message) {
        rethrow(new IOException(message));
    }

    /** Throws the exception unchanged. */
    public static void rethrow(IOException exception) {
        ZipErrors.<RuntimeException>sneakyThrow(exception);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
