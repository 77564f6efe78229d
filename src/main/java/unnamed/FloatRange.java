/*
 * Holds a float min and max; inverseLerp maps a to 0 and b to 1.
 */
package unnamed;

public abstract class FloatRange {
    public float min;
    public float max;
    public static float inverseLerp(float value, float a, float b) {
        return 1 - (value - b) / (a - b);
    }
}
