// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the per-class value that SharedClassValue creates).
package unnamed;

public final class CachedValue {
}
