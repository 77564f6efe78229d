/*
 * An empty final class whose only trait is that it implements Cloneable.
 */
package unnamed;

public final class CloneableMarker implements Cloneable {
}
