/*
 * Navigation callback chosen by kind. Kind 0 applies nav options to a NavOptionsBuilder, kind 1
 * turns an Integer into a NavRouteId, and any other kind ignores its argument and returns
 * VoidResult.
 */
package unnamed;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.Navigator;

import kotlin.jvm.functions.Function1;

public final class NavigationLambda implements Function1 {
    public final int kind;

    public NavigationLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Navigator.applyNavOptions((NavOptionsBuilder) obj);
            case 1:
                Integer num = (Integer) obj;
                num.getClass();
                return new NavRouteId(num.intValue());
            default:
                return VoidResult.instance;
        }
    }
}
