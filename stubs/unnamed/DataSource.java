// Stand-in for a Compose ui type that a fragment in unnamed passes on under the renamed name DataSource; no member of it is called.
package unnamed;

public abstract class DataSource {
}
