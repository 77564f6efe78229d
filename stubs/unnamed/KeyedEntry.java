// Stand-in for a library's keyed entry that a fragment in unnamed (DependencyCheckFunction) reads the key of under a renamed name.
package unnamed;

public final class KeyedEntry {
    public final Object key;

    public KeyedEntry(Object key) {
        this.key = key;
    }
}
