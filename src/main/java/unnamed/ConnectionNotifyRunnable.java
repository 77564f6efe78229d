/*
 * Runs one of two actions chosen by an integer kind. Kind 0 only sets an AtomicBoolean to true.
 * Any other kind treats the target as a connection status provider: it calls i(null), reads the
 * status from c(), and on DISCONNECTED clears flag l and calls onLost(null) on each callback in
 * the static list p while holding the lock from static o. It then passes the status to every
 * observer in e under lock f, and finally calls b().
 */
package unnamed;

import android.net.ConnectivityManager;

import io.sentry.IConnectionStatusProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectionNotifyRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the AtomicBoolean, any other value for the provider path.
     */
    public final int kind;
    public final Object target;

    public ConnectionNotifyRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AtomicBoolean) target).set(true);
                return;
            default:
                // Any non-zero kind reaches this cast, so the target must be of this type or run
                // throws ClassCastException.
                io.sentry.android.core.internal.util.b provider = (io.sentry.android.core.internal.util.b) target;
                provider.i(null);
                IConnectionStatusProvider.ConnectionStatus status = provider.c();
                if (status == IConnectionStatusProvider.ConnectionStatus.DISCONNECTED) {
                    provider.l.set(false);
                    // Tell the registered network callbacks that the network is gone
                    io.sentry.util.a.a_2 callbackLock = io.sentry.android.core.internal.util.b.o.a();
                    // The lock is closed on both normal and exceptional exit; if closing fails
                    // while an error is in flight, that failure is added as suppressed so the
                    // original error still propagates.
                    try {
                        for (ConnectivityManager.NetworkCallback callback : (ArrayList<ConnectivityManager.NetworkCallback>) io.sentry.android.core.internal.util.b.p) {
                            callback.onLost(null);
                        }
                    } catch (Throwable e) {
                        try {
                            callbackLock.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    callbackLock.close();
                }
                // Observers hear the status on every run, connected or not, after the lost
                // callbacks for the disconnected case.
                io.sentry.util.a.a_2 observerLock = provider.f.a();
                try {
                    for (IConnectionStatusProvider.IConnectionStatusObserver observer : (ArrayList<IConnectionStatusProvider.IConnectionStatusObserver>) provider.e) {
                        observer.onConnectionStatusChanged(status);
                    }
                } catch (Throwable e) {
                    try {
                        observerLock.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                observerLock.close();
                provider.b();
                return;
        }
    }
}
