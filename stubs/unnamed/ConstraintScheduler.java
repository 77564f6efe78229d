// Stand-in for WorkManager's GreedyScheduler under the renamed name a fragment in unnamed builds; it is the real scheduler.
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.background.greedy.GreedyScheduler;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ConstraintScheduler extends GreedyScheduler {
    public ConstraintScheduler(Context context, Configuration configuration, Trackers trackers, Processor processor,
                               androidx.work.impl.WorkLauncher workLauncher, TaskExecutor taskExecutor) {
        super(context, configuration, trackers, processor, workLauncher, taskExecutor);
    }
}
