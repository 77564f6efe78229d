/*
 * Refreshes layout-bounds drawing for every view in the shared Q0 list while holding that list's
 * monitor. On API 30 and above it invalidates each view's descendants unconditionally. Below that,
 * it invalidates only views whose showLayoutBounds value changed.
 */
package unnamed;

import android.os.Build;

import androidx.compose.ui.platform.AndroidComposeView;

public final class LayoutBoundsRefresher implements Runnable {
  @Override
  public final void run() {
    // The loops read size and items directly, so the monitor is held for the whole pass.
    synchronized (AndroidComposeView.Q0) {
      if (Build.VERSION.SDK_INT >= 30) {
        SlotList weakReferenceSet = AndroidComposeView.Q0;
        int index = 0;

        for (int count = weakReferenceSet.size; index < count; ++index) {
          ((AndroidComposeView) weakReferenceSet.items[index]).invalidateDescendants();
        }
      } else {
        // Below API 30 the layout bounds setting is re-read for every view.
        Class w = AndroidComposeView.N0;
        SlotList views = AndroidComposeView.Q0;
        int index = 0;

        for (int count = views.size; index < count; ++index) {
          AndroidComposeView view = (AndroidComposeView) views.items[index];
          boolean prevShowLayoutBounds = view.getShowLayoutBounds();
          view.setShowLayoutBounds(AndroidComposeView.a.a());
          // Views whose setting did not change are left alone, which avoids needless redraws.
          if (prevShowLayoutBounds != view.getShowLayoutBounds()) {
            view.invalidateDescendants();
          }
        }
      }

    }
  }
}
