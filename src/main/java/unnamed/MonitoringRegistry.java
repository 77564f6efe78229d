/*
 * Process-wide registry built once in the static initializer. It holds an initially empty atomic
 * reference to a Tink MonitoringClient and a default client whose loggers do nothing.
 */
package unnamed;

import com.google.crypto.tink.monitoring.MonitoringClient;

import java.util.concurrent.atomic.AtomicReference;

public final class MonitoringRegistry {
    public static final MonitoringRegistry instance;
    public static final DefaultMonitoringClient defaultClient;
    public final AtomicReference<MonitoringClient> clientRef = new AtomicReference<>();

    static {
        MonitoringRegistry registry = new MonitoringRegistry();
        instance = registry;
        DefaultMonitoringClient client = new DefaultMonitoringClient();
        defaultClient = client;
    }

    public static final class DefaultMonitoringClient implements MonitoringClient {
        @Override
        public MonitoringClient.Logger createLogger(KeysetInfo info, String primitiveName, String api) {
            // Returns the same no-op logger for every keyset, primitive and API, so nothing is
            // recorded.
            return NoOpLogger.instance;
        }
    }
}
