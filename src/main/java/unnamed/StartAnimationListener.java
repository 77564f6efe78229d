/*
 * An animator listener whose start callback throws NullPointerException, because throwing null
 * does so in Java.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StartAnimationListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator animation) {
        throw null;
    }
}
