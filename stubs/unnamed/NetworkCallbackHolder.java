// Stand-in for the network callback of WorkManager's NetworkRequestConstraintController, named as a fragment in unnamed names it.
package unnamed;

import android.net.ConnectivityManager;

public class NetworkCallbackHolder extends ConnectivityManager.NetworkCallback {
}
