// Stand-in for Material's MathUtils as the Material fragments in unnamed call it.
package unnamed;

import com.google.android.material.math.MathUtils;

public final class MathUtils2 {
    private MathUtils2() {
    }

    public static float lerp(float start, float stop, float amount) {
        return MathUtils.lerp(start, stop, amount);
    }
}
