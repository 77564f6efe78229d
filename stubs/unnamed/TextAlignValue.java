// Stand-in for Compose's boxed TextAlign, which TextStyleSaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class TextAlignValue extends IntValueBox {
    public TextAlignValue(int value) {
        super(value);
    }
}
