// Stand-in for the monitoring client interface of older Tink releases (tink-android 1.18 moved it to internal with another signature), which MonitoringRegistry in unnamed implements.
package com.google.crypto.tink.monitoring;

import unnamed.KeysetInfo;

public interface MonitoringClient {
    Logger createLogger(KeysetInfo keysetInfo, String primitive, String api);

    interface Logger {
        void log(int keyId, long numBytesAsInput);

        void logFailure();
    }
}
