// Stand-in for the Compose runtime's LaunchedEffectImpl, which a fragment in unnamed remembers under a renamed name.
package unnamed;

import androidx.compose.runtime.RememberObserver;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class KeyedCoroutineEffect implements RememberObserver {
    public final Function2 task;
    public final CoroutineScope scope;
    public Job job;

    public KeyedCoroutineEffect(CoroutineContext parentCoroutineContext, Function2 task) {
        this.task = task;
        this.scope = CoroutineScopeKt.CoroutineScope(parentCoroutineContext);
    }

    /** Starts the task in the composition's apply context, cancelling a run still going. */
    @Override
    public void onRemembered() {
        Job previous = this.job;
        if (previous != null) {
            previous.cancel(null);
        }
        this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, this.task);
    }

    @Override
    public void onForgotten() {
        cancel();
    }

    @Override
    public void onAbandoned() {
        cancel();
    }

    private void cancel() {
        Job running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.job = null;
    }
}
