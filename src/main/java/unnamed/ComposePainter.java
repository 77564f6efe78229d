/*
 * Wraps a graphics layer, then calls ApiSupport.check once the base is built.
 */
package unnamed;

public final class ComposePainter extends GraphicsBase {
	
	public ComposePainter(androidx.compose.ui.graphics.e graphicsLayer) {
		super(graphicsLayer);
		ApiSupport.check();
	}
	
}
