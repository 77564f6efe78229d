// Stand-in for a WorkManager type that a fragment in unnamed declares fields of under a renamed name; no member of it is used.
package unnamed;

public final class EnqueueState {
}
