// Stand-in for Tink's do-nothing monitoring logger, which MonitoringRegistry in unnamed returns under a renamed name.
package unnamed;

import com.google.crypto.tink.monitoring.MonitoringClient;

public final class NoOpLogger implements MonitoringClient.Logger {
    public static final NoOpLogger instance = new NoOpLogger();

    @Override
    public void log(int keyId, long numBytesAsInput) {
    }

    @Override
    public void logFailure() {
    }
}
