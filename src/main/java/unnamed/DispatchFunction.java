/*
 * A Kotlin one-argument function whose behavior is chosen by a fixed variant number; any variant
 * other than 0 casts its argument to NavDestination and passes it to NavGraphBuilder.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction
implements Function1 {
    public final int variant;

    public DispatchFunction(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0: {
                throw null;
            }
            default: {
                return NavGraphBuilder.a((NavDestination) arg);
            }
        }
    }
}
