/*
 * Holds a 2D affine transform as six doubles that map (x, y) to (scaleX*x + shearX*y + translateX,
 * shearY*x + scaleY*y + translateY), as transformPoints applies it. state holds a bit set
 * describing the transform. The default constructor sets it to 0 for the identity, while the
 * six-value constructor and deserialization set -1 to mean unknown. computeType derives the bits
 * when state is -1. equals, hashCode and toString use only the six values and ignore state.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class AffineMatrix implements Cloneable, Serializable {
    public transient int state;

    public double scaleY;

    public double scaleX;

    public double translateY;

    public double translateX;

    public double shearX;

    public double shearY;

    public AffineMatrix(double scaleX, double shearY, double shearX, double scaleY, double translateX, double translateY) {
        this.state = -1;
        this.scaleX = scaleX;
        this.shearY = shearY;
        this.shearX = shearX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public AffineMatrix() {
        this.state = 0;
        this.scaleY = 1.0d;
        this.scaleX = 1.0d;
        this.translateY = 0.0d;
        this.translateX = 0.0d;
        this.shearX = 0.0d;
        this.shearY = 0.0d;
    }

    /**
     * Returns state unless it is -1; otherwise derives the bits from the fields without storing
     * them, so each such call recomputes.
     */
    public final int computeType() {
        int type = this.state;
        if (type != -1) {
            return type;
        }
        double scaleX = this.scaleX;
        double shearX = this.shearX;
        double shearY = this.shearY;
        double scaleY = this.scaleY;
        // A nonzero dot product of the columns (scaleX, shearY) and (shearX, scaleY) means they
        // are not perpendicular; that returns 32 alone and skips every other test.
        if ((shearY * scaleY) + (scaleX * shearX) != 0.0d) {
            return 32;
        }
        int result;
        if (this.translateX == 0.0d && this.translateY == 0.0d) {
            result = 0;
            if (scaleX == 1.0d && scaleY == 1.0d && shearX == 0.0d && shearY == 0.0d) {
                return 0;
            }
        } else {
            result = 1;
        }
        // Adds 64 when the determinant is negative, for example scaleX = -1 with scaleY = 1.
        if ((scaleX * scaleY) - (shearX * shearY) < 0.0d) {
            result |= 64;
        }
        // Unequal squared column lengths add 4; equal lengths other than 1 add 2. For scaleX =
        // scaleY = 2 with no shear or translation both lengths are 4, so the result is 2.
        double lengthSquared = (shearY * shearY) + (scaleX * scaleX);
        if (lengthSquared != (scaleY * scaleY) + (shearX * shearX)) {
            result |= 4;
        } else if (lengthSquared != 1.0d) {
            result |= 2;
        }
        // A 90-degree rotation (0, 1, -1, 0) has determinant 1 and unit columns, and returns 8
        // here through the zero-diagonal test.
        if ((scaleX == 0.0d && scaleY == 0.0d) || (shearY == 0.0d && shearX == 0.0d && (scaleX < 0.0d || scaleY < 0.0d))) {
            return result | 8;
        }
        // A pure translation by (5, 0) ends here with 1; any remaining shear adds 16.
        if (shearX == 0.0d && shearY == 0.0d) {
            return result;
        }
        return result | 16;
    }

    /**
     * Maps exactly four points, source[0..3] into destination[0..3], so both arrays need at least
     * four slots. An empty destination slot gets a new point of the same kind as its source
     * (lc2.a, otherwise lc2.b); an existing one is overwritten. Each source point is read before
     * its target is written, so the same array can be passed twice.
     */
    public final void transformPoints(lc2[] source, lc2[] destination) {
        int i = 0;
        int i2 = 0;
        int i3 = 4;
        while (true) {
            int i4 = i3 - 1;
            if (i3 > 0) {
                int i5 = i + 1;
                lc2 point = source[i];
                double x = point.a();
                double y = point.b();
                lc2 target = destination[i2];
                if (target == null) {
                    if (point instanceof lc2.a) {
                        target = new lc2.a();
                    } else {
                        target = new lc2.b();
                    }
                }
                target.c((this.scaleX * x) + (this.shearX * y) + this.translateX, (x * this.shearY) + (y * this.scaleY) + this.translateY);
                destination[i2] = target;
                i = i5;
                i2++;
                i3 = i4;
            } else {
                return;
            }
        }
    }

    /**
     * super.clone copies all seven fields, including state, so the copy keeps the cached type.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    /**
     * Comparison uses ==, so 0.0 and -0.0 count as equal, and a NaN field makes two distinct
     * matrices unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AffineMatrix) {
            AffineMatrix affineMatrix = (AffineMatrix) obj;
            if (this.scaleX == affineMatrix.scaleX && this.shearX == affineMatrix.shearX && this.translateX == affineMatrix.translateX && this.shearY == affineMatrix.shearY && this.scaleY == affineMatrix.scaleY && this.translateY == affineMatrix.translateY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Feeds the six values into z11 from a start of 1, in the same order that equals compares
     * them.
     */
    @Override
    public final int hashCode() {
        z11 hash = new z11();
        hash.a = 1;
        hash.a(this.scaleX);
        hash.a(this.shearX);
        hash.a(this.translateX);
        hash.a(this.shearY);
        hash.a(this.scaleY);
        hash.a(this.translateY);
        return hash.a;
    }

    @Override
    public final String toString() {
        return AffineMatrix.class.getName() + "[[" + this.scaleX + ", " + this.shearX + ", " + this.translateX + "], [" + this.shearY + ", " + this.scaleY + ", " + this.translateY + "]]";
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A transient field reads back as 0, which would claim the identity, so it is reset to -1
        // to force computeType to derive the bits.
        this.state = -1;
    }

    // Leaves every field at zero
    public AffineMatrix(int ignored) {
    }
}
