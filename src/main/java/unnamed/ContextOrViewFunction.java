/*
 * Selects behaviour by kind: 0 passes a coroutine context element to kotlinx.coroutines.c.a.a, and
 * any other value returns the NavController for a View. The argument is cast without checks, so a
 * wrong type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ContextOrViewFunction implements Function1 {
    public final int kind;

    public ContextOrViewFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return kotlinx.coroutines.c.a.a((CoroutineContext.Element) obj);
            default:
                return Navigation.findNavController((View) obj);
        }
    }
}
