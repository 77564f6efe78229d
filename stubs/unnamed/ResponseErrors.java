// Stand-in for the Firebase Messaging helper that the fragments in unnamed call to fail a registration response: it throws the IOException with the error code that FirebaseMessaging throws there.
package unnamed;

import java.io.IOException;

public final class ResponseErrors {
    private ResponseErrors() {
    }

    public static void raise(String error) throws IOException {
        throw new IOException(error);
    }
}
