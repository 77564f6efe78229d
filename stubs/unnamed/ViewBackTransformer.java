// Stand-in for Material's MaterialBackAnimationHelper as the Material fragments in unnamed extend it: adds the progress interpolator that the real class keeps private.
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.motion.MaterialBackAnimationHelper;
import com.google.android.material.motion.MotionUtils;
import com.weldazo.hrstudio.R;

public abstract class ViewBackTransformer<V extends View> extends MaterialBackAnimationHelper<V> {
    protected final TimeInterpolator interpolator;

    public ViewBackTransformer(V view) {
        super(view);
        this.interpolator = MotionUtils.resolveThemeInterpolator(view.getContext(),
                R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0f, 0f, 0f, 1f));
    }
}
