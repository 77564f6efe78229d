// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base class of SimpleRequest and ResourceError, which add nothing to it).
package unnamed;

public abstract class AbstractRequest {
}
