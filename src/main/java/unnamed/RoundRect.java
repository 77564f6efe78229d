/*
 * Immutable rounded rectangle given by four float edges and four corner radii. Each radius packs
 * an x value in its high 32 bits and a y value in its low 32 bits as float bits. equals and
 * hashCode cover all eight fields. toString picks one of three forms depending on whether the
 * corners match.
 */
package unnamed;

public final class RoundRect {
    static {
        // The static initializer calls RoundRectFactory.create with zero arguments and discards
        // the result.
        RoundRectFactory.create(0.0f, 0.0f, 0.0f, 0.0f, 0L);
    }

    /**
     * Radii are packed longs: x is Float.intBitsToFloat((int) (r >> 32)) and y comes from the low
     * 32 bits, as toString reads them.
     */
    public final long bottomLeftRadius;
    public final long bottomRightRadius;
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeftRadius;
    public final long topRightRadius;

    /**
     * Radii are passed clockwise from the top-left corner: topLeft, topRight, bottomRight,
     * bottomLeft.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius,
                     long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof RoundRect)) {
            return false;
        }

        RoundRect roundRect = (RoundRect) object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==;
        // the radii are compared through isPackedEqual.
        return Float.compare(this.left, roundRect.left) == 0
                && Float.compare(this.top, roundRect.top) == 0
                && Float.compare(this.right, roundRect.right) == 0
                && Float.compare(this.bottom, roundRect.bottom) == 0
                && UnitUtilsKt.isPackedEqual(this.topLeftRadius, roundRect.topLeftRadius)
                && UnitUtilsKt.isPackedEqual(this.topRightRadius, roundRect.topRightRadius)
                && UnitUtilsKt.isPackedEqual(this.bottomRightRadius, roundRect.bottomRightRadius)
                && UnitUtilsKt.isPackedEqual(this.bottomLeftRadius, roundRect.bottomLeftRadius);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the four edges, after which the radii are folded in through
        // HashCodes.combine.
        int result = Float.hashCode(this.left);
        result = 31 * result + Float.hashCode(this.top);
        result = 31 * result + Float.hashCode(this.right);
        result = 31 * result + Float.hashCode(this.bottom);
        result = HashCodes.combine(result * 31, 31, this.topLeftRadius);
        result = HashCodes.combine(result, 31, this.topRightRadius);
        result = HashCodes.combine(result, 31, this.bottomRightRadius);
        return Long.hashCode(this.bottomLeftRadius) + result;
    }

    @Override
    public final String toString() {
        String string = ArrayUtils2.formatFloat(this.left) + ", " +
                ArrayUtils2.formatFloat(this.top) + ", " +
                ArrayUtils2.formatFloat(this.right) + ", " +
                ArrayUtils2.formatFloat(this.bottom);
        long topLeftRadii = this.topLeftRadius;
        // When all four corners are equal, a single radius is printed if x equals y, and x and y
        // are printed separately otherwise. Corners all packed as (4, 4) end the output with
        // radius= and the formatted 4, while (4, 2) ends it with x= and y= values.
        if (UnitUtilsKt.isPackedEqual(topLeftRadii, this.topRightRadius)
                && UnitUtilsKt.isPackedEqual(this.topRightRadius, this.bottomRightRadius)
                && UnitUtilsKt.isPackedEqual(this.bottomRightRadius, this.bottomLeftRadius)) {
            // This == test is false for NaN, so NaN radii fall through to the x and y form.
            if (Float.intBitsToFloat((int) (topLeftRadii >> 32)) == Float.intBitsToFloat((int) (topLeftRadii & 4294967295L))) {
                return StringBuilders.of("RoundRect(rect=", string, ", radius=")
                        .append(ArrayUtils2.formatFloat(Float.intBitsToFloat((int) (topLeftRadii >> 32))))
                        .append(')').toString();
            }
            return StringBuilders.of("RoundRect(rect=", string, ", x=")
                    .append(ArrayUtils2.formatFloat(Float.intBitsToFloat((int) (topLeftRadii >> 32))))
                    .append(", y=")
                    .append(ArrayUtils2.formatFloat(Float.intBitsToFloat((int) (topLeftRadii & 4294967295L))))
                    .append(')').toString();
        }
        // The corners differ, so each one is printed through cornerRadiusToString.
        return StringBuilders.of("RoundRect(rect=", string, ", topLeft=")
                .append((Object) UnitUtilsKt.cornerRadiusToString(topLeftRadii))
                .append(", topRight=")
                .append((Object) UnitUtilsKt.cornerRadiusToString(this.topRightRadius))
                .append(", bottomRight=")
                .append((Object) UnitUtilsKt.cornerRadiusToString(this.bottomRightRadius))
                .append(", bottomLeft=")
                .append((Object) UnitUtilsKt.cornerRadiusToString(this.bottomLeftRadius))
                .append(')')
                .toString();
    }
}
