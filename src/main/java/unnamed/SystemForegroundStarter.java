/*
 * Runnable that, for one work spec id, finds the running worker in the WorkProcessor reached
 * through the dispatcher. If that worker's spec has constraints other than Constraints.NONE, it
 * records the spec with the dispatcher together with a Job returned by TagName.track.
 */
package unnamed;

import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.Job;

public final class SystemForegroundStarter implements Runnable {

    public final SystemForegroundDispatcher dispatcher;

    public final String workSpecId;

    public SystemForegroundStarter(SystemForegroundDispatcher systemForegroundDispatcher, String str) {
        this.dispatcher = systemForegroundDispatcher;
        this.workSpecId = str;
    }

    @Override
    public final void run() {
        WorkerSuspendHelper worker;
        SystemForegroundDispatcher systemForegroundDispatcher = this.dispatcher;
        WorkProcessor processor = systemForegroundDispatcher.a.f;
        String str = this.workSpecId;
        WorkSpec workSpec = null;
        // The lookup runs under the processor's lock, and only the spec is carried out of it, so
        // the later block holds just the dispatcher's lock and never both at once.
        synchronized (processor.lock) {
            worker = processor.find(str);
            if (worker != null) {
                workSpec = worker.workSpec;
            }
        }

        if (workSpec == null || Equality.areEqual(Constraints.NONE, workSpec.constraints)) {
            return;
        }
        synchronized (systemForegroundDispatcher.c) {
            // Both put calls use the same LabToLongEncoder.keyOf(workSpec) key inside one
            // synchronized block, so the spec and its job are added together.
            systemForegroundDispatcher.f.put(LabToLongEncoder.keyOf(workSpec), workSpec);
            Job job = TagName.track(systemForegroundDispatcher.i, workSpec, systemForegroundDispatcher.b.getTaskCoroutineDispatcher(), systemForegroundDispatcher);
            systemForegroundDispatcher.h.put(LabToLongEncoder.keyOf(workSpec), job);
        }
    }
}
