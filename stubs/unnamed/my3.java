// Stand-in for okio's JVM helpers under the shrunk name SocketTimeout in unnamed uses: a is okio's logger, and a(e) tells Android's getsockname failure apart.
package unnamed;

import java.util.logging.Logger;

public final class my3 {
    private my3() {
    }

    public static final Logger a = Logger.getLogger("okio.Okio");

    /** True for the AssertionError Android throws when getsockname fails on a closed socket. */
    public static boolean a(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
