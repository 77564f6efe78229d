/*
 * Injection-built holder that keeps the executor, event store, work scheduler and synchronization
 * guard together so they pass as one object. It adds no behavior, and each field is fixed once the
 * constructor sets it.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public final class SchedulingDependencies {
   public final Executor executor;
   public final EventStore eventStore;
   public final WorkScheduler workScheduler;
   public final SynchronizationGuard synchronizationGuard;

   /**
    * The injector supplies all four values, and none is checked for null here.
    */
   @Inject
   public SchedulingDependencies(Executor executor, EventStore eventStore, WorkScheduler workScheduler, SynchronizationGuard synchronizationGuard) {
      this.executor = executor;
      this.eventStore = eventStore;
      this.workScheduler = workScheduler;
      this.synchronizationGuard = synchronizationGuard;
   }
}
