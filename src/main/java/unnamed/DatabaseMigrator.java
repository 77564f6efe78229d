/*
 * Binds a DAO and a connection into a one-argument Kotlin function: each call rejects a null
 * ArrayMap, passes it with the stored connection to dao.b, and returns Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DatabaseMigrator implements Function1 {
    public final androidx.work.impl.model.c dao;
    public final SQLiteConnection connection;

    public DatabaseMigrator(androidx.work.impl.model.c dao, SQLiteConnection connection) {
        this.dao = dao;
        this.connection = connection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArrayMap it = (ArrayMap) obj;
        it.getClass();
        this.dao.b(this.connection, it);
        return kotlin.Unit.INSTANCE;
    }
}
