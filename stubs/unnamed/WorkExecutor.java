// Stand-in for WorkManager's TaskExecutor under a renamed name used by fragments in unnamed.
package unnamed;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public interface WorkExecutor extends TaskExecutor {
}
