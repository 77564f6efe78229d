/*
 * Adapts BinaryFunctions.apply to Kotlin's two-argument function interface, passing both arguments
 * through unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DelegatingFunction2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return BinaryFunctions.apply(obj, obj2);
    }
}
