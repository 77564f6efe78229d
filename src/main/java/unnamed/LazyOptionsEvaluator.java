/*
 * Serves as both a Sentry lazy evaluator and a Play services task listener, with type picking the
 * evaluate branch. Type 1 returns the serializer reached through the target's a_3 field. Any other
 * type passes the target as SentryOptions, together with the ScrollingView class name, to
 * io.sentry.util.g.a. onComplete ignores type and always casts the target to an Intent.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.util.LazyEvaluator;

public final class LazyOptionsEvaluator implements OnCompleteListener, LazyEvaluator.Evaluator {
    public final int type;
    public final Object target;

    public LazyOptionsEvaluator(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public LazyOptionsEvaluator(io.sentry.util.g evaluator, SentryAndroidOptions options) {
        // This constructor fixes type 2, so evaluate takes the default branch with the options as
        // target.
        this.type = 2;
        this.target = options;
    }

    @Override
    public Object evaluate() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 1:
                return ((io.sentry.cache.a) target).a_3.getSerializer();
            default:
                SentryOptions options = (SentryOptions) target;
                return io.sentry.util.g.a(options, "androidx.core.view.ScrollingView");
        }
    }

    @Override
    public void onComplete(Task task) {
        IntentHandler.handle((Intent) this.target);
    }
}
