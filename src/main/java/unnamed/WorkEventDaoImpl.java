/*
 * Implements WorkEventDao by hand over Room's database: an insertion adapter and two shared delete
 * statements are built once in the constructor, and read queries are acquired per call. Each write
 * runs in a transaction marked successful only after the statement finishes, and each read goes
 * through queryOne or its own cursor, closed and released in finally. Reads return the oldest row,
 * the newest row, the newest row for one device, or whether any row exists.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldazo.hrstudio.workevent.WorkEventDao;

/**
 * Room access to the work_event queue.
 */
public final class WorkEventDaoImpl implements WorkEventDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<WorkEventEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteById;
    private final SharedSQLiteStatement deleteAll;

    public WorkEventDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<WorkEventEntity>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds NULL for the key when id is 0, as on a fresh entity, so with
                // an INTEGER PRIMARY KEY SQLite picks the next id; a non-zero id is stored as
                // given and OR ABORT fails on a clash.
                return "INSERT OR ABORT INTO `work_event` (`id`,`serial`,`type`,`trackingGroup`,`trackingName`,`newStatus`,`lastStatus`,`isLstatus`,`battery`,`lat`,`lon`,`alt`,`dateTime`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WorkEventEntity entity) {
                // Indexes 1 to 14 follow the INSERT's column list; the boolean goes in as 1 or 0
                // and createdAt as a long.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.serial);
                bindText(statement, 3, entity.type);
                bindText(statement, 4, entity.trackingGroup);
                bindText(statement, 5, entity.trackingName);
                bindText(statement, 6, entity.newStatus);
                bindText(statement, 7, entity.lastStatus);
                statement.bindLong(8, entity.isLstatus ? 1 : 0);
                bindText(statement, 9, entity.battery);
                bindText(statement, 10, entity.lat);
                bindText(statement, 11, entity.lon);
                bindText(statement, 12, entity.alt);
                bindText(statement, 13, entity.dateTime);
                statement.bindLong(14, entity.createdAt);
            }
        };
        this.deleteById = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM work_event WHERE id = ?";
            }
        };
        this.deleteAll = new DeleteAllWorkEventsStatement(db);
    }

    /**
     * Strings are bound through here so a null field is stored as SQL NULL instead of failing in
     * bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(WorkEventEntity workEvent) {
        // Room refuses this blocking call inside a suspending transaction; the insert is committed
        // only if it returns without throwing.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapter.insert(workEvent);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public WorkEventEntity getOldestOne() {
        // Lowest id first; null on an empty table.
        return queryOne(RoomSQLiteQuery.acquire("SELECT * FROM work_event ORDER BY id ASC LIMIT 1", 0));
    }

    @Override
    public void delete(long id) {
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired once per call and released in the outer finally, even
        // when the transaction fails.
        SupportSQLiteStatement statement = deleteById.acquire();
        // An id with no row changes nothing and raises nothing.
        statement.bindLong(1, id);
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteById.release(statement);
        }
    }

    @Override
    public WorkEventEntity getLatestOne() {
        // Highest id; null when the table is empty.
        return queryOne(RoomSQLiteQuery.acquire("SELECT * FROM work_event ORDER BY id DESC LIMIT 1", 0));
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAll.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAll.release(statement);
        }
    }

    @Override
    public boolean hasAny() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM work_event LIMIT 1)", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // EXISTS always yields one row holding 1 or 0, so the moveToFirst check only guards
            // against an empty cursor.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public WorkEventEntity getLatestOneByDevice(String serial, String type, String group, String name) {
        // IS instead of = makes a null argument match rows whose column is NULL, e.g. a null name
        // finds rows stored without a trackingName.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM work_event WHERE serial IS ? AND type IS ? AND trackingGroup IS ? AND trackingName IS ? ORDER BY id DESC LIMIT 1", 4);
        bindArg(query, 1, serial);
        bindArg(query, 2, type);
        bindArg(query, 3, group);
        bindArg(query, 4, name);
        return queryOne(query);
    }

    private static void bindArg(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

    /**
     * Maps the first row, if there is one, into a new entity by column name, so the table's column
     * order does not matter; the cursor and query are released even on a throw.
     */
    private WorkEventEntity queryOne(RoomSQLiteQuery query) {
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            WorkEventEntity entity = new WorkEventEntity();
            entity.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            entity.serial = text(cursor, "serial");
            entity.type = text(cursor, "type");
            entity.trackingGroup = text(cursor, "trackingGroup");
            entity.trackingName = text(cursor, "trackingName");
            entity.newStatus = text(cursor, "newStatus");
            entity.lastStatus = text(cursor, "lastStatus");
            // isLstatus is stored as an integer, and any non-zero value reads as true.
            entity.isLstatus = cursor.getInt(cursor.getColumnIndexOrThrow("isLstatus")) != 0;
            entity.battery = text(cursor, "battery");
            entity.lat = text(cursor, "lat");
            entity.lon = text(cursor, "lon");
            entity.alt = text(cursor, "alt");
            entity.dateTime = text(cursor, "dateTime");
            entity.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("createdAt"));
            return entity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A missing column throws; a NULL cell comes back as null instead of going through getString.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
