/*
 * Value type holding four floats, stored after ComponentModel.normalize and compared and hashed on
 * those stored values.
 */
package unnamed;

public final class Insets3 extends ComponentModel
{
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public Insets3(float f, float f1, float f2, float f3)
   {
      // The superclass gets 1 minus each of the first three raw values minus the fourth, plus the
      // constant 2; for example, f = 0.2 and f3 = 0.1 pass 0.7 as the first argument.
      super(1.0f - f - f3, 1.0f - f1 - f3, 1.0f - f2 - f3, 2);
      left = ComponentModel.normalize(f);
      top = ComponentModel.normalize(f1);
      right = ComponentModel.normalize(f2);
      bottom = ComponentModel.normalize(f3);
   }

   @Override
   public final boolean equals(Object other)
   {
      if (!(other instanceof Insets3))
      {
         return false;
      }
      Insets3 that = (Insets3) other;
      if (left == that.left && top == that.top && right == that.right && bottom == that.bottom)
      {
         return true;
      }
      return false;
   }

   @Override
   public final int hashCode()
   {
      // Combines the same four fields that equals compares by XOR of their bit patterns.
      int hash = Float.floatToIntBits(left);
      hash ^= Float.floatToIntBits(top);
      hash ^= Float.floatToIntBits(right);
      hash ^= Float.floatToIntBits(bottom);
      return hash;
   }
}
