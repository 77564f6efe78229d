/*
 * Adapts an Animator listener to a ViewPropertyAnimatorListener: start, end and cancel are
 * forwarded with the stored view in place of the Animator, and repeat is not forwarded. An
 * Animator reports end after cancel, so a cancelled animation reaches the listener as cancel
 * followed by end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class ViewPropertyAnimatorDelegate extends AnimatorListenerAdapter
{
   @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
   public final void onAnimationCancel(Animator animation)
   {
      this.listener.onAnimationCancel(this.view);
   }

   @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
   public final void onAnimationEnd(Animator animation)
   {
      this.listener.onAnimationEnd(this.view);
   }

   @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
   public final void onAnimationStart(Animator animation)
   {
      this.listener.onAnimationStart(this.view);
   }
   /**
    * Must be non-null, since every callback calls it without a check.
    */
   public final ViewPropertyAnimatorListener listener;
   public final View view;

   public ViewPropertyAnimatorDelegate(ViewPropertyAnimatorListener listener, View view)
   {
      this.listener = listener;
      this.view = view;
   }
}
