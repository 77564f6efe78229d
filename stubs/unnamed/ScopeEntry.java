// Stand-in for a Compose ui scope-list entry that a fragment in unnamed links under a renamed name.
package unnamed;

public final class ScopeEntry {
}
