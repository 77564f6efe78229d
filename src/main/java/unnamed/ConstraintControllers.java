/*
 * Builds the WorkManager constraint controllers for charging, battery, storage and network state
 * from the trackers in a ConstraintTrackerConfig and stores them as one list. The four
 * network-related controllers share the single network state tracker, so they all observe the same
 * source. The last controller is built from the system ConnectivityManager rather than from a
 * tracker.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.impl.constraints.controllers.ConstraintController;

import java.util.ArrayList;

/**
 * Holds the {@link ConstraintController}s built from the given trackers.
 */
public final class ConstraintControllers {

    /**
     * Raw list filled once in the constructor; its order follows the array built there.
     */
    public final ArrayList controllers;

    public ConstraintControllers(ConstraintTrackerConfig config) {
        ChargingConstraintController controllerNotCharging = new ChargingConstraintController(config.batteryChargingTracker);
        BatteryNotLowConstraintController controllerBatteryNotLow = new BatteryNotLowConstraintController(config.batteryNotLowTracker);
        StorageNotLowConstraintController storageNotLowController = new StorageNotLowConstraintController(config.storageNotLowTracker);

        BaseReceiverModule<NetworkState> networkStateTracker = config.networkStateTracker;
        NetworkStateConstraintController controller = new NetworkStateConstraintController(networkStateTracker);
        NetworkConnectedConstraintController networkConnectedController = new NetworkConnectedConstraintController(networkStateTracker);
        NetworkUnmeteredConstraintController networkUnmeteredController = new NetworkUnmeteredConstraintController(networkStateTracker);
        MeteredNetworkController meteredController = new MeteredNetworkController(networkStateTracker);
        Context context = config.context;
        String tag = ControllersLog.TAG;
        ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fixed order: charging, battery not low, storage not low, the four network controllers,
        // then the connectivity controller.
        ArrayList trackers = ArrayUtils.filterNotNull(new ConstraintController[]{controllerNotCharging, controllerBatteryNotLow, storageNotLowController,
                controller, networkConnectedController, networkUnmeteredController,
                meteredController, new ConnectivityConstraintController(connMan)});
        this.controllers = trackers;
    }
}
