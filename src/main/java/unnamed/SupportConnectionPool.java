/*
 * ConnectionPool backed by a holder's SupportSQLiteOpenHelper. Closing the pool closes the helper.
 * useConnection wraps the helper's writable database in a SupportDatabaseConnection and a
 * SupportTransactor, then invokes the block with that transactor and the caller's continuation.
 */
package unnamed;

import androidx.room.Transactor;
import androidx.room.coroutines.ConnectionPool;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SupportConnectionPool implements ConnectionPool {
    public final DatabaseHolder holder;

    public SupportConnectionPool(DatabaseHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void close() {
        this.holder.openHelper.close();
    }

    @Override
    public final <R> Object useConnection(boolean isReadOnly, Function2<? super Transactor, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        SupportSQLiteOpenHelper supportSQLiteOpenHelper = this.holder.openHelper;
        supportSQLiteOpenHelper.getDatabaseName();
        return block.invoke(new SupportTransactor(new SupportDatabaseConnection(supportSQLiteOpenHelper.getWritableDatabase())), continuation);
    }
}
