// Stand-in for the state of transport-runtime's Uploader (private there) that the datatransport fragments in unnamed read.
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public class SchedulerContext {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    public final Clock clock;

    public SchedulerContext(EventStore eventStore, WorkScheduler workScheduler, Clock clock) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.clock = clock;
    }
}
