/*
 * Connects measurement events from the app measurement SDK to an analytics connector listener. The
 * constructor stores the listener and then registers a forwarder that receives this object, and
 * zza() hands that stored listener back. The other two callbacks have empty bodies, so sets passed
 * to zzb and calls to zzc have no effect here.
 */
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;

import java.util.Set;

public final class AnalyticsEventBridge implements zza {
    public final AnalyticsConnector.AnalyticsConnectorListener listener;

    public AnalyticsEventBridge(AppMeasurementSdk appMeasurementSdk, AnalyticsConnector.AnalyticsConnectorListener analyticsConnectorListener) {
        // The listener is assigned before registration, so it is already set if the forwarder uses
        // this object as soon as it is registered.
        this.listener = analyticsConnectorListener;
        appMeasurementSdk.registerOnMeasurementEventListener(new MeasurementEventForwarder(this));
    }

    @Override // com.google.firebase.analytics.connector.internal.zza
    public final AnalyticsConnector.AnalyticsConnectorListener zza() {
        return this.listener;
    }

    @Override // com.google.firebase.analytics.connector.internal.zza
    public final void zzb(Set set) {
    }

    @Override // com.google.firebase.analytics.connector.internal.zza
    public final void zzc() {
    }
}
