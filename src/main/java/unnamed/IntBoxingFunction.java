/*
 * Wraps an Integer argument in an IntValue. A null argument throws at getClass, and a non-Integer
 * throws at the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntBoxingFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        p0.getClass();
        int n = (Integer) p0;
        return new IntValue(n);
    }
}
