// Stand-in for Compose's TextMotion (and its Linearity value class), which KindSaverFunction in unnamed reads under a
// renamed name.
package unnamed;

public final class TextMotionValue {
    public final int linearity;
    public final boolean subpixelPositioning;

    public TextMotionValue(int linearity, boolean subpixelPositioning) {
        this.linearity = linearity;
        this.subpixelPositioning = subpixelPositioning;
    }

    public static final class Linearity extends IntValueBox {
        public Linearity(int value) {
            super(value);
        }
    }
}
