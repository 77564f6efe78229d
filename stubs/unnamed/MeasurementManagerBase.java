// Stand-in for privacysandbox.ads' MeasurementManagerImplCommon, which a fragment in unnamed extends under a renamed name.
package unnamed;

import android.adservices.measurement.MeasurementManager;

public abstract class MeasurementManagerBase {
    public final MeasurementManager mMeasurementManager;

    public MeasurementManagerBase(MeasurementManager manager) {
        this.mMeasurementManager = manager;
    }
}
