// Stand-in for Compose ui-graphics' WhitePoint (x, y chromaticities), which a fragment in unnamed builds under a renamed name.
package unnamed;

public final class ChromaticityPoint {
    public final float x;
    public final float y;

    public ChromaticityPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
