package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A zero-argument function that always returns null. Use the shared INSTANCE.
 */
public final class NullSupplier extends kotlin.jvm.internal.Lambda implements Function0 {

    public static final NullSupplier INSTANCE = new NullSupplier(0);

    public NullSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
