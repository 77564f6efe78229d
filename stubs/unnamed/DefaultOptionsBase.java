// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the base of EmptyOptionsHolder, which adds no state).
package unnamed;

public abstract class DefaultOptionsBase {
}
