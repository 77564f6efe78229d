/*
 * Answers the supported-postures query by asking the platform WindowLayoutComponent for its
 * supported window features and passing them to WindowLayoutMapper.getFoldingFeatures, returning
 * that list unchanged.
 */
package unnamed;

import androidx.window.core.ConsumerAdapter;
import androidx.window.extensions.layout.SupportedWindowFeatures;
import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.List;

public class SupportedPostureProvider extends LayoutComponentBackend {
    public SupportedPostureProvider(WindowLayoutComponent component, ConsumerAdapter consumerAdapter) {
        super(component, consumerAdapter);
    }

    @Override
    public final List<DevicePosture> getSupportedPostures() {
        SupportedWindowFeatures supportedWindowFeatures = windowLayoutComponent.getSupportedWindowFeatures();
        return WindowLayoutMapper.getFoldingFeatures(supportedWindowFeatures);
    }
}
