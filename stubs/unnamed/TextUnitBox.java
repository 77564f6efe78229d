// Stand-in for Compose's boxed TextUnit (as PackedValue), which StateSaver in unnamed creates under a renamed name.
package unnamed;

public final class TextUnitBox extends PackedValue {
    public TextUnitBox(long packed) {
        super(packed);
    }
}
