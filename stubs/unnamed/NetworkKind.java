// Stand-in for WorkManager's NetworkType under the renamed name NetworkKind that the fragments in unnamed use.
package unnamed;

public enum NetworkKind {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
