/*
 * Exposes NavOptionsBuilder.c as a Kotlin one-argument function, casting its argument to
 * PopUpToBuilder and returning c's result.
 */
package unnamed;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class PopUpToMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return NavOptionsBuilder.c((PopUpToBuilder) obj);
    }
}
