/*
 * Keeps one value per thread. The thread whose key equals ThreadKeys.MAIN_KEY uses a plain field,
 * and every other thread looks up its own slot in a LongKeyMap keyed by its thread key. Writers
 * from other threads serialize on lock and either overwrite their existing slot or publish a new
 * map through the AtomicReference, so get reads without taking the lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;

public final class ThreadLocalValue<T> {

    public final AtomicReference<LongKeyMap> reference = new AtomicReference<>(EmptyValueHolder.EMPTY);
    public final Object lock = new Object();

    public T value;

    public final T get() {
        long currentThreadKey = ArrayUtils2.currentThreadKey();
        if (currentThreadKey == ThreadKeys.MAIN_KEY) {
            return this.value;
        }
        LongKeyMap longKeyMap = this.reference.get();
        int index = longKeyMap.indexOf(currentThreadKey);
        // A thread that has never called set gets null.
        return index >= 0 ? (T) longKeyMap.values[index] : null;
    }

    public final void set(T value) {
        long currentThreadKey = ArrayUtils2.currentThreadKey();
        if (currentThreadKey == ThreadKeys.MAIN_KEY) {
            this.value = value;
            return;
        }
        synchronized (this.lock) {
            LongKeyMap longKeyMap = this.reference.get();
            int index = longKeyMap.indexOf(currentThreadKey);
            if (index >= 0) {
                longKeyMap.values[index] = value;
                return;
            }
            this.reference.set(longKeyMap.withValue(currentThreadKey, value));
            Unit unit = Unit.INSTANCE;
        }
    }
}
