/*
 * Applies a shared duration, interpolator and listener to each animator, then starts them all
 * together. The listener gets one start and one end for the whole group. The running flag turns
 * repeated start or cancel calls into no-ops, and the adapter clears running after the last
 * animator ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;

/**
 * Set of view property animators that are started and cancelled together.
 */
public final class ViewPropertyAnimatorSet {

  /**
   * -1 means no override; any value of 0 or more is set on every animator.
   */
  public long duration = -1;
  public Interpolator interpolator;
  public ViewPropertyAnimatorListener listener;
  public boolean running;

  public final ViewAnimatorListenerAdapter listenerAdapter =
      new ViewAnimatorListenerAdapter() {

        // Only the first start of a run is forwarded, so the listener hears one start however many
        // animators run.
        private boolean started = false;
        private int endCount = 0;

        @Override
        public void onAnimationStart(View view) {
          if (started) {
            return;
          }
          started = true;
          if (listener != null) {
            listener.onAnimationStart(null);
          }
        }

        @Override
        public void onAnimationEnd(View view) {
          endCount++;
          // With three animators, the third end notifies the listener and resets the counter and
          // flags for the next run.
          if (endCount == animators.size()) {
            if (listener != null) {
              listener.onAnimationEnd(null);
            }
            endCount = 0;
            started = false;
            running = false;
          }
        }
      };
  public final ArrayList<InsetsCompat> animators = new ArrayList<>();

  public final void cancel() {
    if (!running) {
      return;
    }
    for (InsetsCompat animator : animators) {
      animator.cancel();
    }
    running = false;
  }

  public final void start() {
    if (running) {
      return;
    }
    for (InsetsCompat animator : animators) {
      long st = duration;
      if (st >= 0) {
        animator.setDuration(st);
      }
      Interpolator it = interpolator;
      if (it != null) {
        View view = animator.viewRef.get();
        if (view != null) {
          view.animate().setInterpolator(it);
        }
      }
      if (listener != null) {
        animator.setListener(listenerAdapter);
      }
      View view = animator.viewRef.get();
      if (view != null) {
        view.animate().start();
      }
    }
    running = true;
  }
}
