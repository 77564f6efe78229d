/*
 * Forwards Android animator duration-scale changes to the AnimationHandler.b passed in, writing
 * each new scale unchanged into field g of that owner's enclosing instance.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class AnimatorScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.b owner;

    public AnimatorScaleListener(AnimationHandler.b bVar) {
        this.owner = bVar;
    }

    @Override // android.animation.ValueAnimator.DurationScaleChangeListener
    public final void onChanged(float f) {
        this.owner.this$0.g = f;
    }
}
