// Stand-in for Compose's SemanticsNode as the accessibility fragments in unnamed read it under a renamed name: its bounds in the root and in the window.
package unnamed;

public final class LayoutItem {
    private final BoundingBox boundsInRoot;
    private final BoundingBox boundsInWindow;

    public LayoutItem(BoundingBox boundsInRoot, BoundingBox boundsInWindow) {
        this.boundsInRoot = boundsInRoot;
        this.boundsInWindow = boundsInWindow;
    }

    /** The bounds in the root layout. */
    public BoundingBox getGeometry() {
        return boundsInRoot;
    }

    /** The bounds in the window. */
    public BoundingBox getBounds() {
        return boundsInWindow;
    }
}
