// Stand-in for Compose ui's package-private MotionDurationScaleImpl, which a fragment in unnamed creates under a renamed name.
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DefaultMotionDurationScale implements MotionDurationScale {
    /** Snapshot state, so readers see changes of the system's animator duration scale. */
    public final MutableFloatState scale = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);

    @Override
    public float getScaleFactor() {
        return this.scale.getFloatValue();
    }

    public void setScaleFactor(float scaleFactor) {
        this.scale.setFloatValue(scaleFactor);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return MotionDurationScale.Key;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
