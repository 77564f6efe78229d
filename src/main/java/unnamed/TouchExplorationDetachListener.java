/*
 * When its view is detached from the window, unregisters a HideBottomViewOnScrollBehavior's
 * touch-exploration listener. Attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class TouchExplorationDetachListener implements View.OnAttachStateChangeListener {
  public final HideBottomViewOnScrollBehavior behavior;

  public TouchExplorationDetachListener(HideBottomViewOnScrollBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public final void onViewAttachedToWindow(View view) {}

  @Override
  public final void onViewDetachedFromWindow(View view) {
    HideBottomViewOnScrollBehavior behavior = this.behavior;
    TouchExplorationListener listener = behavior.i;
    if (listener != null) {
      AccessibilityManager accessibilityManager = behavior.h;
      if (accessibilityManager != null) {
        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
        // i is cleared only after removal, so a later detach finds null and skips; if h is null, i
        // is left set and no removal happens.
        behavior.i = null;
      }
    }
  }
}
