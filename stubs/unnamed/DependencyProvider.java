// Stand-in for the dagger provider of a transport-runtime dependency that the datatransport fragments in unnamed call.
package unnamed;

public interface DependencyProvider<T> {
    T get();
}
