/*
 * A SynchronizationGuard critical section that passes its job to the owner's WorkScheduler with
 * the attempt number raised by one, e.g. attempt 2 is scheduled as 3. It returns null as its
 * result.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduleJobSection implements SynchronizationGuard.CriticalSection {
  
  public final SchedulerContext owner;
  public final JobRequest job;
  public final int attempt;
  
  public ScheduleJobSection(SchedulerContext owner, JobRequest job, int attempt) {
    this.owner = owner;
    this.job = job;
    this.attempt = attempt;
  }
  
  @Override
  public Object execute() {
    WorkScheduler scheduler = this.owner.workScheduler;
    scheduler.schedule(this.job, this.attempt + 1);
    return null;
  }
}
