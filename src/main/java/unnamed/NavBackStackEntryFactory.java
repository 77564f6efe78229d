/*
 * Supplies, on every invoke, whatever NavBackStackEntryImpl.c returns, with no arguments and no
 * state of its own.
 */
package unnamed;

import androidx.navigation.internal.NavBackStackEntryImpl;

import kotlin.jvm.functions.Function0;

public final class NavBackStackEntryFactory implements Function0 {
    @Override 
    public final Object invoke() {
        return NavBackStackEntryImpl.c();
    }
}
