/*
 * Final subclass of ShapeBase that adds no members of its own.
 */
package unnamed;

public final class ShapeableHolder extends ShapeBase {
}
