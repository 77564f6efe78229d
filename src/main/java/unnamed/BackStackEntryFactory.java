/*
 * Supplies a value on demand as a no-argument Kotlin function by returning whatever
 * NavBackStackEntryImpl.b() yields.
 */
package unnamed;

import androidx.navigation.internal.NavBackStackEntryImpl;

import kotlin.jvm.functions.Function0;

public final class BackStackEntryFactory implements Function0
{
    public BackStackEntryFactory()
    {
    }

    @Override
    public final Object invoke()
    {
        return NavBackStackEntryImpl.b();
    }
}
