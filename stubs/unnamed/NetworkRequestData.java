// Stand-in for WorkManager's NetworkRequestCompat (a constraint's required network request) under the renamed name
// NetworkRequestData that the fragments in unnamed use; it holds the real one.
package unnamed;

import androidx.work.impl.utils.NetworkRequestCompat;

public final class NetworkRequestData {
    public final NetworkRequestCompat request;

    public NetworkRequestData(NetworkRequestCompat request) {
        this.request = request;
    }
}
