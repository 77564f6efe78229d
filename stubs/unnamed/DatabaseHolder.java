// Stand-in for the holder of room's support open helper that a fragment in unnamed reads under a renamed name.
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseHolder {
    public final SupportSQLiteOpenHelper openHelper;

    public DatabaseHolder(SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }
}
