/*
 * Reacts to animation cancel, end and start in a way chosen by the type code given at
 * construction, acting on the Drawable.Callback passed with it. Type 1 on cancel sets a
 * FocusRingDrawable's l to 1.0f and redraws it, and type 0 on end sets a BottomAppBar's a0 to
 * null. Every other case only reaches the AnimatorListenerAdapter defaults, which do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.focus.FocusRingDrawable;

public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch in each callback, so the caller must pair it with a matching accept
     * object or the casts fail.
     */
    public final int type;
    public final Drawable.Callback accept;

    public AnimatorCleanupListener(Drawable.Callback callback, int i) {
        this.type = i;
        this.accept = callback;
    }

    private final void onAnimationEvent(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        int i = this.type;
        Drawable.Callback callback = this.accept;
        switch (i) {
            case 1:
                super.onAnimationCancel(animator);
                // This cast only succeeds when accept is a FocusRingDrawable, and invalidateSelf
                // after the write makes it redraw with the new value.
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) callback;
                focusRingDrawable.l = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                ((BottomAppBar) this.accept).a0 = null;
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
