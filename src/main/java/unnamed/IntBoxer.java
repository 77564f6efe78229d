/*
 * Wraps an Integer argument in a new IntWrapper; a null argument fails when unboxed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntBoxer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int value = (Integer) obj;
        return new IntWrapper(value);
    }
}
