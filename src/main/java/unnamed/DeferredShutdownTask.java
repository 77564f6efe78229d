/*
 * Runs one of two actions chosen by kind. Kind 0 hands a Provider to a DeferredProvider exactly
 * once: it swaps out the pending handler under the object's lock, then invokes that handler. Any
 * other kind calls addShutdownHook on the integration's field a with its field b, logs a debug
 * line, then calls io.sentry.util.e.a.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;

public final class DeferredShutdownTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredShutdownTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                DeferredProvider deferredProvider = (DeferredProvider) target;
                Provider provider = (Provider) argument;
                // A provider may be handed over only once
                if (deferredProvider.provider == DeferredProvider.uninitialized) {
                    Deferred.DeferredHandler handler;
                    // The handler is read and cleared, and the provider stored, in one locked
                    // step; the handler is then called after the lock is released.
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.provider = provider;
                    }
                    handler.handle(provider);
                } else {
                    // A second call finds the provider already set and fails with this message
                    // instead of replacing it.
                    StateChecks.fail("provide() can be called only once.");
                }
                return;
            default:
                ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) target;
                SentryOptions sentryOptions = (SentryOptions) argument;
                shutdownHookIntegration.a.addShutdownHook(shutdownHookIntegration.b);
                sentryOptions.getLogger().log(io.sentry.c0.DEBUG, "ShutdownHookIntegration installed.");
                io.sentry.util.e.a("ShutdownHook");
                return;
        }
    }
}
