// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the source that ValueHolder2 carries with its amount).
package unnamed;

public final class SourceInfo {
}
