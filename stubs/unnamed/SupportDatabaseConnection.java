// Stand-in for room's SupportSQLiteConnection as a fragment in unnamed names it; it hands on to the real one.
package unnamed;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SupportDatabaseConnection implements SQLiteConnection {
    public final SupportSQLiteConnection delegate;

    public SupportDatabaseConnection(SupportSQLiteDatabase db) {
        this.delegate = new SupportSQLiteConnection(db);
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        return delegate.prepare(sql);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
