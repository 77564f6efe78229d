/*
 * Returns SQLite's changes() value, the number of rows changed by the connection's most recent
 * insert, update or delete, through a one-off statement that is closed on success and on failure.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SqliteUtils {
    public static final int getChangeCount(SQLiteConnection connection) {
        SQLiteStatement prepare = connection.prepare("SELECT changes()");
        long count;
        try {
            prepare.step();
            count = prepare.getLong(0);
        } catch (Throwable th) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(prepare, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(prepare, (Throwable) null);
        // The long count from SQLite is narrowed to int on return.
        return (int) count;
    }
}
