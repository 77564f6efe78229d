/*
 * Acts as a Kotlin Function0 that unregisters a network callback from the ConnectivityManager when
 * the shared state is enabled, logging the step through WorkManager's logger.
 */
package unnamed;

import android.net.ConnectivityManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NetworkCallbackUnregister implements Function0 {
    public final NetworkState state;
    public final ConnectivityManager connectivityManager;
    public final NetworkCallbackHolder networkCallback;

    public NetworkCallbackUnregister(NetworkState state, ConnectivityManager connectivityManager, NetworkCallbackHolder networkCallbackHolder) {
        this.state = state;
        this.connectivityManager = connectivityManager;
        this.networkCallback = networkCallbackHolder;
    }

    @Override
    public final Object invoke() {
        // When state.enabled is false, nothing is logged or unregistered; Unit is returned in
        // either case.
        if (state.enabled) {
            androidx.work.Logger.get().debug(TagName.TAG, "NetworkRequestConstraintController unregister callback");
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        return Unit.INSTANCE;
    }
}
