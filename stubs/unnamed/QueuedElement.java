// Stand-in for the element type of a circular queue that a fragment in unnamed names under a renamed name; it carries no members of its own.
package unnamed;

public class QueuedElement {
}
