// Stand-in for Compose's boxed Hyphens, which TextStyleSaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class HyphensValue extends IntValueBox {
    public HyphensValue(int value) {
        super(value);
    }
}
