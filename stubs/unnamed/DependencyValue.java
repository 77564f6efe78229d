// Stand-in for transport-runtime's package-private CreationContextFactory as the datatransport fragments in unnamed name it.
package unnamed;

public class DependencyValue {
}
