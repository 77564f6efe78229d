// Stand-in helper, in room's own package, that gives the fragments in unnamed room's package-private pooled connection
// (SupportSQLitePooledConnection), which they name under a renamed name.
package androidx.room.driver;

import androidx.room.Transactor;

public final class SupportPooledConnections {
    private SupportPooledConnections() {
    }

    public static Transactor pooled(SupportSQLiteConnection connection) {
        return new SupportSQLitePooledConnection(connection);
    }
}
