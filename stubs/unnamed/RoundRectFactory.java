// Stand-in for Compose geometry's RoundRect(left, top, right, bottom, cornerRadius) factory, which a fragment in unnamed calls under a renamed name.
package unnamed;

public final class RoundRectFactory {
    private RoundRectFactory() {
    }

    /** A rounded rectangle whose four corners share one packed radius. */
    public static RoundRect create(float left, float top, float right, float bottom, long cornerRadius) {
        return new RoundRect(left, top, right, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }
}
