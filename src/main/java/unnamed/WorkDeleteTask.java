/*
 * Deletes one WorkManager work item by id inside a database transaction, then reschedules
 * remaining work.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkDeleteTask implements Function0 {
    public final UUID id;
    public final WorkManagerImpl workManager;

    public WorkDeleteTask(WorkManagerImpl workManagerImpl, UUID uuid) {
        this.workManager = workManagerImpl;
        this.id = uuid;
    }

    @Override
    public final Object invoke() {
        UUID uuid = this.id;
        WorkManagerImpl workManagerImpl = this.workManager;
        RoomDatabase roomDatabase = workManagerImpl.getWorkDatabase();
        // Without the success mark, endTransaction in finally rolls the deletion back when an
        // exception escapes, and that exception also skips rescheduling.
        roomDatabase.beginTransaction();
        try {
            String workSpecId = uuid.toString();
            WorkSpecDeleter.delete(workManagerImpl, workSpecId);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        // Runs only after the transaction has ended, so schedulers see the committed deletion.
        Schedulers.schedule(workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
        return Unit.INSTANCE;
    }
}
