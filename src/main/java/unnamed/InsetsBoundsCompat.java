/*
 * Builds a WindowInsetsAnimation.Bounds from two Insets, passing the lower bound first and the
 * upper bound second.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsBoundsCompat {
  public static WindowInsetsAnimation.Bounds toBounds(Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }
}
