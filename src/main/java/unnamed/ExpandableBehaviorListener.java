/*
 * Animator listener that sets the b field of the ExpandableTransformationBehavior it holds to null
 * when an animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

public final class ExpandableBehaviorListener extends AnimatorListenerAdapter
{
   public final ExpandableTransformationBehavior behavior;

   public ExpandableBehaviorListener(
         ExpandableTransformationBehavior behavior)
   {
      this.behavior = behavior;
   }

   @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
   public final void onAnimationEnd(Animator animation)
   {
      // An Animator also reports end after a cancel, so b is cleared in either case.
      this.behavior.b = null;
   }
}
