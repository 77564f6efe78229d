/*
 * Critical section, run under a datatransport SynchronizationGuard, that stores the time of the
 * next allowed call for one job request. That time is the scheduler context's clock reading plus a
 * fixed delay, and it is written to the context's event store. The section returns null because it
 * has no result.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RecordNextCallTimeSection implements SynchronizationGuard.CriticalSection {

    public final SchedulerContext backend;
    public final JobRequest event;
    public final long delayMillis;

    public RecordNextCallTimeSection(SchedulerContext schedulerContext, JobRequest jobRequest, long j) {
        this.backend = schedulerContext;
        this.event = jobRequest;
        this.delayMillis = j;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        SchedulerContext schedulerContext = this.backend;
        EventStore eventStore = schedulerContext.eventStore;
        // A clock reading of 1000 with a delay of 500 records 1500.
        long nextCallTime = schedulerContext.clock.getTime() + this.delayMillis;

        JobRequest jobRequest = this.event;

        eventStore.recordNextCallTime(jobRequest, nextCallTime);
        return null;
    }
}
