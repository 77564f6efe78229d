/*
 * Final subclass that passes the platform MeasurementManager unchanged to the
 * MeasurementManagerBase constructor.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class AdServicesMeasurementImpl extends MeasurementManagerBase {
   public AdServicesMeasurementImpl(MeasurementManager manager) {
      super(manager);
   }
}
