/*
 * Zero-argument function that returns AppSession.create() each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ServiceProviderFunction implements Function0 {

    @Override
    public final Object invoke() {
        return AppSession.create();
    }
}
