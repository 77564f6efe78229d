/*
 * Value holder whose bounds field is fixed to BoundsRect.DEFAULT, since the field is final and
 * there is no constructor. Equality with another BoundsHolder, the hash code and the text form all
 * come from that one field.
 */
package unnamed;

public final class BoundsHolder {
    public final BoundsRect bounds = BoundsRect.DEFAULT;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundsHolder)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bounds, ((BoundsHolder) obj).bounds);
    }

    public final int hashCode() {
        return this.bounds.hashCode();
    }

    public final String toString() {
        return BoundsHolder.class.getSimpleName() + ": {bounds=" + this.bounds + '}';
    }
}
