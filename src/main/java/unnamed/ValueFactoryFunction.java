/*
 * A Kotlin no-argument function whose invoke returns ValueFactory.create().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueFactoryFunction implements Function0 {
    @Override
    public final Object invoke() {
        return ValueFactory.create();
    }
}
