// Stand-in for WorkManager's ConstraintTracker (the app context and task executor, with register/unregister as its
// start/stop tracking), which the fragments in unnamed extend under a renamed name.
package unnamed;

import android.content.Context;

public abstract class BaseReceiverModule<T> {
    public final Context context;
    public final androidx.work.impl.utils.taskexecutor.TaskExecutor executor;

    public BaseReceiverModule(Context context, androidx.work.impl.utils.taskexecutor.TaskExecutor executor) {
        this.context = context.getApplicationContext();
        this.executor = executor;
    }

    public abstract void register();

    public abstract void unregister();
}
