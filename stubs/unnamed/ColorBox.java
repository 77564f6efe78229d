// Stand-in for Compose's boxed Color (its packed long value), which StateSaver in unnamed creates under a renamed name.
package unnamed;

public final class ColorBox {
    public final long value;

    public ColorBox(long value) {
        this.value = value;
    }
}
