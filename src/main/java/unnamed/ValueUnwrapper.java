/*
 * Ignores its first argument and returns the value field of the second, a SaveableHolder.Entry.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ValueUnwrapper implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveableHolder.Entry) obj2).value;
    }
}
