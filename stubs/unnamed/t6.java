// Stand-in for Compose ui's AlignmentLine under the shrunk name that a fragment in unnamed uses.
package unnamed;

public abstract class t6 {
}
