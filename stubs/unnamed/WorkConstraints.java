// Stand-in for WorkManager's Constraints under the renamed name WorkConstraints that the fragments in unnamed use (a is
// the required network type, under its shrunk name).
package unnamed;

import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.LinkedHashSet;
import java.util.Set;

public final class WorkConstraints {
    /** Constraints.NONE: no requirement and no content trigger. */
    public static final WorkConstraints NONE = new WorkConstraints(new NetworkRequestData(new NetworkRequestCompat(null)),
            NetworkKind.NOT_REQUIRED, false, false, false, false, -1L, -1L, new LinkedHashSet());

    public final NetworkRequestData networkRequest;
    public final NetworkKind a;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;
    public final Set triggers;

    public WorkConstraints(NetworkRequestData networkRequest, NetworkKind requiredNetworkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
            long contentTriggerUpdateDelay, long contentTriggerMaxDelay, Set triggers) {
        this.networkRequest = networkRequest;
        this.a = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelay;
        this.contentTriggerMaxDelay = contentTriggerMaxDelay;
        this.triggers = triggers;
    }

    /** A copy of other's requirements (the trigger set is shared, as Constraints' copy constructor does). */
    public WorkConstraints(WorkConstraints other) {
        this(other.networkRequest, other.a, other.requiresCharging, other.requiresDeviceIdle, other.requiresBatteryNotLow,
                other.requiresStorageNotLow, other.contentTriggerUpdateDelay, other.contentTriggerMaxDelay, other.triggers);
    }
}
