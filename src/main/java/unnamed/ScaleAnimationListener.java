/*
 * Applies each animated Float value as both the X and Y scale of the holder's view, so the view
 * scales uniformly while the animator runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScalableViewHolder holder;

    public ScaleAnimationListener(ScalableViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = this.holder.view;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
