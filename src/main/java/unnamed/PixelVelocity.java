/*
 * Inline value class with no stored fields. Every PixelVelocity equals every other one, hashCode
 * is Long.hashCode(0L), which is 0, and toString always gives "(0.0, 0.0) px/sec".
 */
package unnamed;

import kotlin.jvm.JvmInline;

@JvmInline
public final class PixelVelocity {
   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof PixelVelocity)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(0L);
   }

   @Override
   public final String toString() {
      return "(" + Float.intBitsToFloat(0) + ", " + Float.intBitsToFloat(0) + ") px/sec";
   }
}
