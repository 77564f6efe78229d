// Stand-in for Compose's boxed LineBreak, which TextStyleSaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class LineBreakValue extends IntValueBox {
    public LineBreakValue(int value) {
        super(value);
    }
}
