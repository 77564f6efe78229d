/*
 * Kotlin function bound to a schedule time and a work spec id. Given a SQLite connection, it
 * writes that time into next_schedule_time_override of the matching workspec row and returns Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class NextScheduleUpdater implements Function1
{
    public final long scheduleTime;
    public final String workSpecId;

    public NextScheduleUpdater(long scheduleTime, String workSpecId)
    {
        super();
        this.scheduleTime = scheduleTime;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object invoke(Object obj)
    {
        long longValue = scheduleTime;
        String id = workSpecId;
        SQLiteConnection connection = (SQLiteConnection)obj;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("UPDATE workspec SET next_schedule_time_override=? WHERE id=?");
        try {
            // Bind indexes are 1-based and follow the placeholder order: the time first, then the
            // id used in the WHERE clause.
            statement.bindLong(1, longValue);
            statement.bindText(2, id);
            // One step runs the UPDATE; if no row has that id, nothing changes and no error is
            // raised.
            statement.step();
            return kotlin.Unit.INSTANCE;
        }
        finally {
            // The statement is released whether the binds and step succeed or throw.
            statement.close();
        }
    }
}
