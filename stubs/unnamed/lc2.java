// Stand-in for iText's awt Point2D under the shrunk name the iText fragments in unnamed use: a() is x, b() is y, c(x, y) sets both; a and b are its double and float forms.
package unnamed;

public abstract class lc2 {
    public abstract double a();

    public abstract double b();

    public abstract void c(double x, double y);

    /** A point held in doubles. */
    public static class a extends lc2 {
        public double x;
        public double y;

        @Override
        public double a() {
            return x;
        }

        @Override
        public double b() {
            return y;
        }

        @Override
        public void c(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A point held in floats. */
    public static class b extends lc2 {
        public float x;
        public float y;

        @Override
        public double a() {
            return x;
        }

        @Override
        public double b() {
            return y;
        }

        @Override
        public void c(double x, double y) {
            this.x = (float) x;
            this.y = (float) y;
        }
    }
}
