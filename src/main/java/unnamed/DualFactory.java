/*
 * Deferred factory whose result depends on kind. Kind 0 builds NavDeepLink's lazy value from the
 * stored source, and any other kind wraps the source in a new WorkDaoImpl.
 */
package unnamed;

import androidx.navigation.NavDeepLink;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkDaoImpl;

import kotlin.jvm.functions.Function0;

public final class DualFactory implements Function0 {
    public final int kind;
    public final Object source;

    public DualFactory(Object navDeepLink, int i) {
        this.kind = i;
        this.source = navDeepLink;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object src = this.source;
        switch (i) {
            case 0:
                return NavDeepLink.createLazyValue((NavDeepLink) src);
            // Every non-zero kind lands here, so the source must be a WorkDatabase_Impl or the
            // cast throws ClassCastException.
            default:
                return new WorkDaoImpl((WorkDatabase_Impl) src);
        }
    }
}
