/*
 * Abstract base class whose constructor takes a Compose graphics value and does not store it.
 */
package unnamed;

public abstract class GraphicsBase {
    public GraphicsBase(androidx.compose.ui.graphics.e graphics) {
        int i = GraphicsState.token;
    }
}
