// Stand-in for the width-and-height value that CarouselKeylineState, a fragment in unnamed, keeps.
package unnamed;

public class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
