package unnamed;

import android.view.animation.Interpolator;

/**
 * Maps input in 0..1 onto evenly spaced samples, with straight lines between neighbouring samples.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // values needs at least two entries. For example, 5 values give a step of 0.25.
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float v) {
        // Inputs at or past the ends return exactly 0 or 1, whatever the first and last samples
        // are.
        if (v >= 1.0f) {
            return 1.0f;
        }
        if (v <= 0.0f) {
            return 0.0f;
        }
        // The cap keeps pos+1 inside the array if the float product rounds up to length-1.
        int pos = Math.min((int) (v * (values.length - 1)), values.length - 2);
        float min = pos * step;
        float progress = (v - min) / step;
        // Example: 5 values and v=0.6 give pos 2 and progress 0.4, so the result is
        // values[2]+0.4*(values[3]-values[2]).
        return (progress * (values[pos + 1] - values[pos])) + values[pos];
    }
}
