/*
 * Firebase Provider whose get() builds a new fixed-size thread pool on each call. Threads come
 * from a NamedThreadFactory labelled "Firebase Lite" that carries a StrictMode policy. The pool is
 * wrapped in com.google.firebase.concurrent.m together with the executor from
 * ExecutorsRegistrar.d.
 */
package unnamed;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class LiteExecutorProvider implements Provider {
    @Override
    public final Object get() {
        ExecutorProvider<ScheduledExecutorService> provider = ExecutorsRegistrar.a;
        // The pool has at least 2 threads; for example, 1 core gives 2 and 8 cores give 8.
        int coreSize = Math.max(2, Runtime.getRuntime().availableProcessors());
        // The policy detects all violations and only logs them; it is handed to the factory for
        // the pool's threads.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
        ExecutorService delegate = Executors.newFixedThreadPool(coreSize, new NamedThreadFactory("Firebase Lite", 0, threadPolicy));
        return new com.google.firebase.concurrent.m(delegate, ExecutorsRegistrar.d.get());
    }
}
