// Stand-in for WorkManager's ListenableWorker under the shrunk name b that the fragments in unnamed name as the worker
// class of a request; it is the real ListenableWorker.
package androidx.work;

import android.content.Context;

public abstract class b extends ListenableWorker {
    public b(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }
}
