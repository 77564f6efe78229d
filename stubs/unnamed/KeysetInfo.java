// Stand-in for Tink's MonitoringKeysetInfo, which MonitoringRegistry in unnamed names under a renamed name: the keyset a logger reports on.
package unnamed;

public final class KeysetInfo {
}
