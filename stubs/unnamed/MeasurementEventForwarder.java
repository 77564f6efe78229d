// Stand-in for Firebase Analytics' measurement-event forwarder (firebase-analytics is not in the build): hands each event with an origin to the bridge's connector listener.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementEventForwarder implements AppMeasurementSdk.OnEventListener {
    /** The message-triggered event id that AnalyticsConnectorListener receives for logged events. */
    private static final int EVENT_ID = 3;
    private final AnalyticsEventBridge bridge;

    public MeasurementEventForwarder(AnalyticsEventBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (origin == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putLong("timestampInMillis", timestampInMillis);
        extras.putBundle("params", params);
        bridge.listener.onMessageTriggered(EVENT_ID, extras);
    }
}
