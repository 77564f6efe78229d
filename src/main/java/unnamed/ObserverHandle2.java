/*
 * Handle whose dispose removes a composition registration observer from the composition's observer
 * list, doing the removal while holding the composition's lock object.
 */
package unnamed;

import androidx.compose.runtime.tooling.CompositionObserverHandle;
import androidx.compose.runtime.tooling.CompositionRegistrationObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverHandle2 implements CompositionObserverHandle {
    public final Object composition;
    public final Object observer;
    public ObserverHandle2(androidx.compose.runtime.g composition, CompositionRegistrationObserver observer) {
        this.composition = composition;
        this.observer = observer;
    }


    public ObserverHandle2() {
        this.composition = new AtomicReference<>();
        this.observer = new ValueStore<>();
    }

    @Override
    public void dispose() {
        androidx.compose.runtime.g composition = (androidx.compose.runtime.g) this.composition;
        Object lock = composition.d_3;
        CompositionRegistrationObserver observer = (CompositionRegistrationObserver) this.observer;
        // The removal runs inside a synchronized block on composition.d_3. If the list z is null,
        // there is nothing to remove and it is skipped.
        synchronized (lock) {
            MutableItemList<CompositionRegistrationObserver> observers = composition.z;
            if (observers != null) {
                observers.remove(observer);
            }
        }
    }
}
