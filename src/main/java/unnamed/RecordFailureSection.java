/*
 * Runs as a synchronized critical section that marks a batch of events as failed and then
 * schedules the next call for a transport context. It reads the event store and clock from the
 * shared scheduler context and always returns null.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RecordFailureSection implements SynchronizationGuard.CriticalSection {
    public final SchedulerContext context;
    public final Iterable events;
    public final JobRequest transportContext;
    public final long delayMillis;

    public RecordFailureSection(SchedulerContext schedulerContext, Iterable iterable, JobRequest jobRequest, long j) {
        this.context = schedulerContext;
        this.events = iterable;
        this.transportContext = jobRequest;
        this.delayMillis = j;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        SchedulerContext schedulerContext = this.context;
        EventStore eventStore = schedulerContext.eventStore;
        // The failure is recorded before the next call time is set, and both writes go to the same
        // event store within this critical section.
        eventStore.recordFailure(this.events);
        // The next attempt is the clock's current time plus the delay, so a delay of 30000 at a
        // current time of 1000000 gives 1030000.
        long time = schedulerContext.clock.getTime() + this.delayMillis;
        eventStore.recordNextCallTime(this.transportContext, time);
        return null;
    }
}
