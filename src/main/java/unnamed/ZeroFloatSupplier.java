/*
 * A singleton zero-argument lambda whose invoke boxes and returns 0.0f on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ZeroFloatSupplier extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final ZeroFloatSupplier INSTANCE = new ZeroFloatSupplier(0);

    @Override
    public final Object invoke() {
        return Float.valueOf(0.0f);
    }

    public ZeroFloatSupplier(int arity) {
        super(arity);
    }
}
