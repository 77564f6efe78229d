/*
 * Holds optional threshold settings; active ends up true only when enabled and the requested
 * active flag are both true.
 */
package unnamed;

public final class ThresholdConfig {
    public final Boolean enabled;
    public final Double lowerBound;
    public final Double upperBound;
    public final Boolean active;
    public final Double scale;

    public ThresholdConfig(Boolean enabled, Double lowerBound, Double upperBound) {
        this(enabled, lowerBound, upperBound, Boolean.FALSE, null);
    }

    public ThresholdConfig(Boolean enabled, Double lowerBound) {
        this(enabled, lowerBound, null, Boolean.FALSE, null);
    }

    public ThresholdConfig(Boolean enabled, Double lowerBound, Double upperBound, Boolean active, Double scale) {
        this.enabled = enabled;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // Both Booleans are unboxed here, so a null enabled or active throws NullPointerException;
        // the shorter constructors pass FALSE, which gives active false.
        this.active = enabled && active;
        this.scale = scale;
    }
}
