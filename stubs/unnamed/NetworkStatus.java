// Stand-in for WorkManager's NetworkState (the state a network tracker reports) under the renamed name NetworkStatus
// that the fragments in unnamed read.
package unnamed;

public final class NetworkStatus {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;

    public NetworkStatus(boolean connected, boolean validated, boolean metered) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
    }
}
