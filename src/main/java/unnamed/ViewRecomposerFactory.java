/*
 * Builds a Recomposer for a view. It takes the main UI dispatcher on the main thread, or the
 * current thread's registered dispatcher otherwise. It wraps any frame clock in a paused pausable
 * clock and supplies a default motion duration scale if the context lacks one. It then ties the
 * recomposer to the view's attach state and to its view-tree lifecycle through two listeners.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.PausableMonotonicFrameClock;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.MotionDurationScale;
import androidx.compose.ui.platform.WindowRecomposerFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ViewRecomposerFactory implements WindowRecomposerFactory {
    @Override
    public final Recomposer createRecomposer(View view) {
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Lifecycle lifecycle = null;
        CoroutineContext dispatcherContext;
        if (looper == mainLooper) {
            dispatcherContext = (CoroutineContext) UiDispatchers.main.getValue();
        } else {
            // Off the main thread a dispatcher must already be registered for this thread,
            // otherwise creation fails.
            dispatcherContext = (CoroutineContext) UiDispatchers.currentThread.get();
            if (dispatcherContext == null) {
                UiThreadErrors.fail("no AndroidUiDispatcher for this thread");
                return null;
            }
        }
        CoroutineContext context = dispatcherContext.plus(emptyContext);
        MonotonicFrameClock clock = context.get(MonotonicFrameClock.Key);
        PausableMonotonicFrameClock pausableClock;
        if (clock != null) {
            // The clock starts paused, so frames wait until something resumes it; the same
            // instance goes to the lifecycle observer.
            pausableClock = new PausableMonotonicFrameClock(clock);
            pausableClock.pause();
        } else {
            pausableClock = null;
        }
        kotlin.jvm.internal.Ref.ObjectRef motionScaleRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
        MotionDurationScale motionScale = context.get(MotionDurationScale.Key);
        // Only a newly created scale is put in motionScaleRef; when the context already has one,
        // the reference stays empty when passed to the observer.
        if (motionScale == null) {
            motionScale = new DefaultMotionDurationScale();
            motionScaleRef.element = motionScale;
        }
        // Without a frame clock the empty context is added, which leaves the context unchanged
        // apart from the motion scale.
        CoroutineContext recomposerContext = context.plus(pausableClock != null ? pausableClock : emptyContext).plus(motionScale);
        Recomposer recomposer = new Recomposer(recomposerContext);
        recomposer.pauseCompositionFrameClock();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(recomposerContext);
        LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(view);
        if (owner != null) {
            lifecycle = owner.getLifecycle();
        }
        // A view with no lifecycle owner in its tree fails here, after the recomposer is built but
        // before any listener is attached.
        if (lifecycle == null) {
            IllegalStateErrors.fail("ViewTreeLifecycleOwner not found from " + view);
            throw new UnreachableException();
        }
        view.addOnAttachStateChangeListener(new CompositionDisposer(view, recomposer));
        lifecycle.addObserver(new RecomposerLifecycleObserver(scope, pausableClock, recomposer, motionScaleRef, view));
        return recomposer;
    }
}
