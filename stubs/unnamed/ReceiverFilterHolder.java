// Stand-in for the broadcast receiver of WorkManager's BroadcastReceiverConstraintTracker, named as a fragment in unnamed names it.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverFilterHolder extends BroadcastReceiver {
    public final DynamicReceiver<Object> tracker;

    public ReceiverFilterHolder(DynamicReceiver<Object> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        tracker.onReceive(intent);
    }
}
