package unnamed;

/**
 * Least-squares line y = slope * x + intercept through the given points. Trailing points with
 * x = y = 0 (unused slots of the callers' arrays) are left out; a single point or points that all
 * share one x give a flat line through the mean y.
 */
public final class LinearFit {
    public final double slope;
    public final double intercept;

    public LinearFit(double[] x, double[] y) {
        int n = Math.min(x.length, y.length);
        while (n > 0 && x[n - 1] == 0.0d && y[n - 1] == 0.0d) {
            n--;
        }
        double sumX = 0;
        double sumY = 0;
        double sumXY = 0;
        double sumXX = 0;
        for (int i = 0; i < n; i++) {
            sumX += x[i];
            sumY += y[i];
            sumXY += x[i] * y[i];
            sumXX += x[i] * x[i];
        }
        double denominator = n * sumXX - sumX * sumX;
        if (n == 0) {
            slope = 0;
            intercept = 0;
        } else if (denominator == 0) {
            slope = 0;
            intercept = sumY / n;
        } else {
            slope = (n * sumXY - sumX * sumY) / denominator;
            intercept = (sumY - slope * sumX) / n;
        }
    }
}
