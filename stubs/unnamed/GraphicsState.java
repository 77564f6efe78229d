// Stand-in for a Compose ui-graphics internal whose static the fragment GraphicsBase reads while a layer is set up.
package unnamed;

public final class GraphicsState {
    /** The shared value GraphicsBase reads; reading it first loads this class. */
    public static int token;

    private GraphicsState() {
    }
}
