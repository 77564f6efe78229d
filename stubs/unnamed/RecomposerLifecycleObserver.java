// Stand-in for the lifecycle observer that Compose ui's createLifecycleAwareWindowRecomposer registers,
// which a fragment in unnamed builds under a renamed name.
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.compose.runtime.PausableMonotonicFrameClock;
import androidx.compose.runtime.Recomposer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class RecomposerLifecycleObserver implements LifecycleEventObserver {
    public final CoroutineScope scope;
    public final PausableMonotonicFrameClock pausableClock;
    public final Recomposer recomposer;
    /** Holds the motion scale the factory made, which then follows the system setting; empty otherwise. */
    public final kotlin.jvm.internal.Ref.ObjectRef motionScaleRef;
    public final View view;

    public RecomposerLifecycleObserver(CoroutineScope scope, PausableMonotonicFrameClock pausableClock, Recomposer recomposer, kotlin.jvm.internal.Ref.ObjectRef motionScaleRef, View view) {
        this.scope = scope;
        this.pausableClock = pausableClock;
        this.recomposer = recomposer;
        this.motionScaleRef = motionScaleRef;
        this.view = view;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                runRecomposer(source);
                break;
            case ON_START:
                if (this.pausableClock != null) {
                    this.pausableClock.resume();
                }
                break;
            case ON_STOP:
                if (this.pausableClock != null) {
                    this.pausableClock.pause();
                }
                break;
            case ON_DESTROY:
                this.recomposer.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the recomposer on the view's scope, started undispatched; while it runs, the motion scale
     * made by the factory follows the system's animator duration scale. When the run ends, this
     * observer is removed.
     */
    private void runRecomposer(LifecycleOwner source) {
        final DefaultMotionDurationScale motionScale = (DefaultMotionDurationScale) this.motionScaleRef.element;
        final ContentResolver resolver = this.view.getContext().getApplicationContext().getContentResolver();
        final ContentObserver scaleObserver;
        if (motionScale != null) {
            Uri uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE);
            motionScale.setScaleFactor(Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f));
            // Compose reads this scale through a flow shared per application context and collected
            // inside the launched coroutine; this stub instead registers its own observer on the
            // main looper before the launch.
            scaleObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri changed) {
                    motionScale.setScaleFactor(Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f));
                }
            };
            resolver.registerContentObserver(uri, false, scaleObserver);
        } else {
            scaleObserver = null;
        }
        final Recomposer recomposer = this.recomposer;
        Job job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (coroutineScope, continuation) -> recomposer.runRecomposeAndApplyChanges(continuation));
        // Compose cleans up in the coroutine's finally block; in this stub a completion handler
        // unregisters its own observer and then removes the lifecycle observer.
        job.invokeOnCompletion(cause -> {
            if (scaleObserver != null) {
                resolver.unregisterContentObserver(scaleObserver);
            }
            source.getLifecycle().removeObserver(this);
            return Unit.INSTANCE;
        });
    }
}
