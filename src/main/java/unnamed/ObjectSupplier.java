/*
 * No-argument Kotlin function that returns whatever AppSession.create() produces, once per call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ObjectSupplier implements Function0
{

    public ObjectSupplier()
    {
    }

    @Override
    public final Object invoke()
    {
        return AppSession.create();
    }
}
