// Stand-in for Sentry's AndroidConnectionStatusProvider under the shrunk name "b" that a fragment in unnamed uses
// (the real class is final and keeps these members private); it declares only the members the fragment calls.
package io.sentry.android.core.internal.util;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import io.sentry.IConnectionStatusProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class b {
    /** Guards the child network callbacks. */
    public static final io.sentry.util.a o = new io.sentry.util.a();
    /** The child network callbacks, told when the network is lost. */
    public static final ArrayList<ConnectivityManager.NetworkCallback> p = new ArrayList<>();

    /** Whether onAvailable was passed on to the child callbacks. */
    public final AtomicBoolean l = new AtomicBoolean();
    /** Guards the status observers. */
    public final io.sentry.util.a f = new io.sentry.util.a();
    /** The observers told of each status change. */
    public final ArrayList<IConnectionStatusProvider.IConnectionStatusObserver> e = new ArrayList<>();

    /** Refreshes the cached network state from the given capabilities (null: asks the system afresh). */
    public abstract void i(NetworkCapabilities capabilities);

    /** The current connection status. */
    public abstract IConnectionStatusProvider.ConnectionStatus c();

    /** Registers the network callback if it is not yet registered. */
    public abstract void b();
}
