/*
 * Holds a white point as CIE xy chromaticity, with value equality on both floats and conversion to
 * XYZ tristimulus values scaled so that Y is 1.
 */
package unnamed;

public final class WhitePoint {
   public final float x;
   public final float y;

   public WhitePoint(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public final float[] toXyz() {
      float x = this.x;
      float y = this.y;
      // X = x/y and Z = (1−x−y)/y. For example, (0.3127, 0.3290) gives about (0.9505, 1, 1.0891).
      // A y of 0 yields infinite or NaN values.
      return new float[]{x / y, 1.0F, (1.0F - x - y) / y};
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WhitePoint)) {
         return false;
      } else {
         WhitePoint point = (WhitePoint)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with hashCode.
         if (Float.compare(this.x, point.x) != 0) {
            return false;
         } else {
            return Float.compare(this.y, point.y) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WhitePoint(x=");
      builder.append(this.x);
      builder.append(", y=");
      builder.append(this.y);
      builder.append(')');
      return builder.toString();
   }
}
