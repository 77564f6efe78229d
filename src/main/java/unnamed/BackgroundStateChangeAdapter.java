/*
 * Relays background and foreground changes to a BackgroundTracker. Going to the background sets
 * its flag and removes the scheduler's pending task. Coming back clears the flag and reschedules.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class BackgroundStateChangeAdapter
    implements BackgroundDetector.BackgroundStateChangeListener {
  public final BackgroundTracker owner;

  public BackgroundStateChangeAdapter(BackgroundTracker owner) {
    this.owner = owner;
  }

  @Override
  public final void onBackgroundStateChanged(boolean inBackground) {
    BackgroundTracker owner = this.owner;
    if (inBackground) {
      owner.inBackground = true;
      RefreshScheduler handler = owner.scheduler;
      handler.callbackHandler.removeCallbacks(handler.task);
      return;
    }

    owner.inBackground = false;
    // With activeCount at zero, nothing is rescheduled.
    if (owner.activeCount > 0) {
      if (!owner.inBackground) {
        owner.scheduler.schedule();
      }
    }
  }
}
