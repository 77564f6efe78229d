/*
 * Serves four library interfaces from one class, each method casting the same target to the type
 * it needs. An instance only works through the interface matching its target: an IScope for
 * accept, a Function2 observer for dispose, SentryAndroidOptions for getDirPath, or a
 * com.google.firebase.messaging.c.a for onComplete. Any other method throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.snapshots.ObserverHandle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ObjectHolderCallback implements ObserverHandle, OnCompleteListener, SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetDirPath, Scope.IWithPropagationContext {
    public final Object target;

    public ObjectHolderCallback(Object obj) {
        this.target = obj;
    }

    /**
     * Ignores the passed context and gives the scope a fresh PropagationContext.
     */
    @Override // io.sentry.Scope.IWithPropagationContext
    public void accept(PropagationContext context) {
        ((IScope) this.target).setPropagationContext(new PropagationContext());
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public void dispose() {
        Function2 function2 = (Function2) this.target;
        synchronized (StateHolder.c) {
            Iterable observers = StateHolder.h;
            // The copy is sized to the observer count when observers is a collection, otherwise to
            // 10.
            ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(observers, 10));
            // Copies the observers, leaving out only the first occurrence of this one
            boolean removed = false;
            for (Object observer : observers) {
                boolean keep = true;
                if (!removed && kotlin.jvm.internal.Intrinsics.areEqual(observer, function2)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    list.add(observer);
                }
            }
            StateHolder.h = list;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }

    @Override // io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetDirPath
    public String getDirPath() {
        return ((SentryAndroidOptions) this.target).getCacheDirPath();
    }

    /**
     * Calls trySetResult(null) on the target's b, whatever the outcome of task.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((com.google.firebase.messaging.c.a) this.target).b.trySetResult(null);
    }
}
