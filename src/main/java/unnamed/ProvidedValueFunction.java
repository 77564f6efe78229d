/*
 * Supplier that calls AppSession.create() each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProvidedValueFunction implements Function0 {
    @Override
    public final Object invoke() {
        return AppSession.create();
    }
}
