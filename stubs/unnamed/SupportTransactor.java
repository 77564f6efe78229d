// Stand-in for room's SupportSQLitePooledConnection as a fragment in unnamed names it; it hands on to the real one.
package unnamed;

import androidx.room.TransactionScope;
import androidx.room.Transactor;
import androidx.room.coroutines.RawConnectionAccessor;
import androidx.room.driver.SupportPooledConnections;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SupportTransactor implements Transactor, RawConnectionAccessor {
    public final SupportDatabaseConnection connection;
    public final Transactor delegate;

    public SupportTransactor(SupportDatabaseConnection connection) {
        this.connection = connection;
        this.delegate = SupportPooledConnections.pooled(connection.delegate);
    }

    @Override
    public <R> Object usePrepared(String sql, Function1<? super SQLiteStatement, ? extends R> block, Continuation<? super R> continuation) {
        return delegate.usePrepared(sql, block, continuation);
    }

    @Override
    public <R> Object withTransaction(Transactor.SQLiteTransactionType type, Function2<? super TransactionScope<R>, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        return delegate.withTransaction(type, block, continuation);
    }

    @Override
    public Object inTransaction(Continuation<? super Boolean> continuation) {
        return delegate.inTransaction(continuation);
    }

    @Override
    public SQLiteConnection getRawConnection() {
        return connection;
    }
}
