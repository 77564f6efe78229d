/*
 * Holds resources to be closed later: unkeyed ones in an insertion-ordered set and keyed ones in
 * an insertion-ordered map, with both changed only while holding the lock object. Once the closed
 * flag is true, adding or putting a resource closes it at once instead of storing it. Putting
 * under a key that is already used replaces the stored entry, and the displaced resource is closed
 * after the lock is released.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class CloseableRegistry {
    public final UnitUtilsKt lock = new UnitUtilsKt();
    public final LinkedHashMap keyToCloseable = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    /**
     * Read without taking the lock, so it is volatile to make a write from another thread visible
     * here.
     */
    public volatile boolean closed;

    public CloseableRegistry() {
    }

    public CloseableRegistry(CoroutineScope coroutineScope) {
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", new CoroutineScopeCloseable(coroutineScope));
    }

    public CloseableRegistry(AutoCloseable... autoCloseableArr) {
        List list = Arrays.asList(autoCloseableArr);
        this.closeables.addAll(list);
    }

    public CloseableRegistry(CoroutineScope coroutineScope, AutoCloseable... autoCloseableArr) {
        putCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", new CoroutineScopeCloseable(coroutineScope));
        List list = Arrays.asList(autoCloseableArr);
        this.closeables.addAll(list);
    }

    /**
     * A null argument is ignored, and an exception thrown while closing goes to ErrorLogger
     * instead of propagating, so the caller always continues.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                ParserAndCloser.closeResource(autoCloseable);
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
        }
    }

    public final void addCloseable(AutoCloseable autoCloseable) {
        if (closed) {
            closeQuietly(autoCloseable);
            return;
        }
        synchronized (this.lock) {
            this.closeables.add(autoCloseable);
        }
    }

    public final void putCloseable(String str, AutoCloseable autoCloseable) {
        AutoCloseable autoCloseable2 = null;
        if (closed) {
            closeQuietly(autoCloseable);
            return;
        }
        synchronized (this.lock) {
            // The put returns the previous value under the key, or null if there was none, and
            // closeQuietly ignores null.
            autoCloseable2 = (AutoCloseable) this.keyToCloseable.put(str, autoCloseable);
        }
        // Close whatever was previously registered under the same key
        closeQuietly(autoCloseable2);
    }
}
