// Stand-in for WorkManager's WorkLauncherImpl (the launcher that holds the Processor its StopWorkRunnable stops work
// on) under the renamed name WorkService2 that a fragment in unnamed reads.
package unnamed;

import androidx.work.impl.Processor;

public final class WorkService2 {
    public final Processor processor;

    public WorkService2(Processor processor) {
        this.processor = processor;
    }
}
