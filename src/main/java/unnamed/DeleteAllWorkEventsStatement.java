/*
 * Shared Room statement bound to the given database that deletes every row of the work_event
 * table.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class DeleteAllWorkEventsStatement extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM work_event";
    }

    public DeleteAllWorkEventsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
