/*
 * Runnable that holds three untyped values and a kind selector, and casts them by kind when run.
 * Kind 0 ends a view transition on a ViewGroup and then passes the info object to a method reached
 * through its own fields. Any other kind runs AnrIntegration setup while holding a token taken
 * from the integration, and closes that token on both normal and exceptional exit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import io.sentry.IScopes;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;

public final class DeferredTask2 implements Runnable
{
    /**
     * Selects the branch in run: 0 for the view case and any other value for the ANR case. The
     * three Object fields must hold the types that branch casts to, or run throws
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) first;
                View view = (View) second;
                androidx.fragment.app.c.a info = (androidx.fragment.app.c.a) third;

                viewGroup.endViewTransition(view);
                info.c_3.a.c(info);
                break;

            default:
                AnrIntegration integration = (AnrIntegration) first;
                IScopes iScopes = (IScopes) second;
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) third;
                io.sentry.util.a.a_2 token = integration.c.a();
                try {
                    // Setup is skipped when the integration's flag b is already set, but the token
                    // is still closed.
                    if (!integration.b) {
                        integration.a(iScopes, sentryAndroidOptions);
                    }
                } catch (Throwable e) {
                    // On failure the token is closed first, and any error from closing is attached
                    // as suppressed, so the exception that is rethrown is the original one.
                    try {
                        token.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                token.close();
                break;
        }
    }
}
