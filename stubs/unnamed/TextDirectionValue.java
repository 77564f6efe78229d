// Stand-in for Compose's boxed TextDirection, which TextStyleSaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class TextDirectionValue extends IntValueBox {
    public TextDirectionValue(int value) {
        super(value);
    }
}
