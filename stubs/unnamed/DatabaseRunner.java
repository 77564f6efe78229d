// Stand-in for Room's DBUtil.performBlocking under the renamed name DatabaseRunner that the generated DAO fragments in
// unnamed call; it hands on to the real one.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.jvm.functions.Function1;

public final class DatabaseRunner {
    private DatabaseRunner() {
    }

    /** Runs block on a connection of database, read-only or writing, in a transaction or not; gives its result. */
    public static Object perform(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }
}
