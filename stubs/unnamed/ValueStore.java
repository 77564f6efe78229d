// Stand-in for a Compose runtime holder that a fragment in unnamed creates empty under a renamed name; no member of it is called.
package unnamed;

public final class ValueStore<T> {
}
