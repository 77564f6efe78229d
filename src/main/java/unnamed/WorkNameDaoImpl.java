/*
 * Stores and looks up links between work names and work spec ids. The insert hands a write
 * function to performBlocking, and each lookup hands over a query function and returns the list it
 * produces.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;

import java.util.List;

/**
 * Work-name DAO; every call goes through DBUtil.performBlocking on the same database.
 */
public final class WorkNameDaoImpl implements WorkNameDao {
    public final RoomDatabase database;
    public final WorkNameInsertAdapter insertionAdapter;

    public WorkNameDaoImpl(RoomDatabase database) {
        this.database = database;
        // One adapter per DAO; the write function receives the DAO itself.
        this.insertionAdapter = new WorkNameInsertAdapter();
    }

    @Override
    public final void insert(WorkName workName) {
        DaoWriteFunction task = new DaoWriteFunction(0, this, workName);
        // Flags false, true mark a write run in a transaction; the two lookups pass true, false
        // for a read-only call without one.
        androidx.room.util.DBUtil.performBlocking(database, false, true, task);
    }

    @Override
    public final List<String> getWorkSpecIdsWithName(String name) {
        WorkSpecIdsQuery query = new WorkSpecIdsQuery(name);
        return (List<String>) androidx.room.util.DBUtil.performBlocking(database, true, false, query);
    }

    @Override
    public final List<String> getNamesForWorkSpecId(String workSpecId) {
        KindLookupFunction query = new KindLookupFunction(workSpecId, 1);
        // Kind 1 selects the name lookup for a work spec id inside the shared function class.
        return (List<String>) androidx.room.util.DBUtil.performBlocking(database, true, false, query);
    }
}
