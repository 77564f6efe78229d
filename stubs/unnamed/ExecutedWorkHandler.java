// Stand-in for WorkManager's rescheduling step (Schedulers.registerRescheduling's lambda) that a fragment in unnamed posts under a renamed name.
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

public final class ExecutedWorkHandler implements Runnable {
    public final List schedulers;
    public final WorkGenerationalId id;
    public final Configuration configuration;
    public final WorkDatabase database;

    public ExecutedWorkHandler(List schedulers, WorkGenerationalId id, Configuration configuration, WorkDatabase database) {
        this.schedulers = schedulers;
        this.id = id;
        this.configuration = configuration;
        this.database = database;
    }

    /** Cancels the finished work in every scheduler, then schedules what is eligible again. */
    @Override
    public void run() {
        for (Object scheduler : schedulers) {
            ((Scheduler) scheduler).cancel(id.getWorkSpecId());
        }
        Schedulers.schedule(configuration, database, (List<Scheduler>) schedulers);
    }
}
