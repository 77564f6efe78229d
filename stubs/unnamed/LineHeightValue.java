// Stand-in for Compose's boxed TextUnit (as PackedValue), which TextStyleSaverFunction in unnamed creates under a renamed name.
package unnamed;

public final class LineHeightValue extends PackedValue {
    public LineHeightValue(long packed) {
        super(packed);
    }
}
