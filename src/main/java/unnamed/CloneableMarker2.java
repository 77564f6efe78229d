/*
 * Empty final class whose only trait is implementing the Cloneable marker.
 */
package unnamed;

public final class CloneableMarker2 implements Cloneable {
}
