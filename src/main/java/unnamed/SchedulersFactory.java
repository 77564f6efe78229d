/*
 * Serves as a Kotlin reference to the six-argument createSchedulers function, which builds the
 * scheduler list for work execution. The shared INSTANCE is that reference; invoking it casts each
 * argument, rejects nulls, creates a SystemJobScheduler, enables the SystemJobService component,
 * logs that step, and returns the job scheduler followed by a ConstraintScheduler.
 */
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlin.jvm.functions.Function6;

public final class SchedulersFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Function6 {
    /**
     * Arity 6 and the JVM signature describe the referenced function; owner class and flags go to
     * FunctionReferenceImpl as given.
     */
    public static final SchedulersFactory INSTANCE = new SchedulersFactory(6, ErrorReporter.class, "createSchedulers", "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;", 1);

    public SchedulersFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        Context context = (Context) p0;
        Configuration configuration = (Configuration) p1;
        TaskExecutor taskExecutor = (TaskExecutor) p2;
        WorkDatabase workDatabase = (WorkDatabase) p3;
        Trackers trackers = (Trackers) p4;
        Processor processor = (Processor) p5;
        // Each getClass() call is only a null check; a null argument throws before any scheduler
        // is created or the component is enabled.
        context.getClass();
        configuration.getClass();
        taskExecutor.getClass();
        workDatabase.getClass();
        trackers.getClass();
        processor.getClass();
        SystemJobScheduler systemJobScheduler = new SystemJobScheduler(context, workDatabase, configuration);
        // The component is enabled as a side effect of building the list, so it happens even if
        // the caller discards the result.
        androidx.work.impl.utils.PackageManagerHelper.setComponentEnabled(context, SystemJobService.class, true);
        androidx.work.Logger.get().debug(SchedulerSetup.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        // The WorkLauncher built here shares the processor and task executor with the
        // ConstraintScheduler; the list order is job scheduler first.
        return kotlin.collections.CollectionsKt.listOf((Object[]) new Scheduler[]{systemJobScheduler, new ConstraintScheduler(context, configuration, trackers, processor, new WorkLauncher(processor, taskExecutor), taskExecutor)});
    }
}
