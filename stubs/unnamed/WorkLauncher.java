// Stand-in for WorkManager's WorkLauncherImpl under the renamed name a fragment in unnamed builds; it hands on to the real one.
package unnamed;

import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkLauncher implements androidx.work.impl.WorkLauncher {
    public final WorkLauncherImpl delegate;

    public WorkLauncher(Processor processor, TaskExecutor taskExecutor) {
        this.delegate = new WorkLauncherImpl(processor, taskExecutor);
    }

    @Override
    public void startWork(StartStopToken workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        delegate.startWork(workSpecId, runtimeExtras);
    }

    @Override
    public void stopWork(StartStopToken workSpecId, int reason) {
        delegate.stopWork(workSpecId, reason);
    }
}
