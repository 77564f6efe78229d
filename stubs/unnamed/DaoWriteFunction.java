// Stand-in for lambda bodies of WorkManager's generated DAO code (Room 2.7) that R8 merged under the renamed name
// DaoWriteFunction; kind 0 is WorkNameDao_Impl.insert (the DAO's insert adapter writes the entity), the only kind the
// fragments in unnamed make.
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DaoWriteFunction implements Function1 {
    public final int kind;
    public final Object dao;
    public final Object entity;

    public DaoWriteFunction(int kind, Object dao, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object connection) {
        if (kind != 0) {
            throw new UnsupportedOperationException("write kind " + kind);
        }
        ((WorkNameDaoImpl) dao).insertionAdapter.insert((SQLiteConnection) connection, entity);
        return kotlin.Unit.INSTANCE;
    }
}
