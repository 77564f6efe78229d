/*
 * Turns each execution-finished notification into an ExecutedWorkHandler task on the serial
 * executor, built from the shared pending list, the finished work's generational id, the
 * configuration and the database.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionCallback implements ExecutionListener {
    public final Configuration config;
    public final WorkDatabase database;
    public final Executor executor;
    public final List pending;

    public ExecutionCallback(SerialExecutor serialExecutor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.pending = list;
        this.config = configuration;
        this.database = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(androidx.work.impl.model.WorkGenerationalId id, boolean needsReschedule) {
        // needsReschedule is dropped; the listener returns at once and the handler runs later, in
        // the executor's order.
        this.executor.execute(new ExecutedWorkHandler(this.pending, id, this.config, this.database));
    }
}
