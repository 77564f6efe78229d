// Stand-in for Firebase Analytics' connector-listener holder interface under its shrunk name (firebase-analytics is not in the build), as the fragments in unnamed implement it.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

public interface zza {
    AnalyticsConnector.AnalyticsConnectorListener zza();

    void zzb(Set set);

    void zzc();
}
