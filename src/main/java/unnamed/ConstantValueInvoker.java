/*
 * Zero-argument function that returns SharedAppSession.get() each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConstantValueInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return SharedAppSession.get();
    }
}
