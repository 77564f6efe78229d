// Stand-in for Compose ui's AndroidUiDispatcher companion (its Main and per-thread dispatchers), which a fragment in unnamed reads under a renamed name.
package unnamed;

import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

public final class UiDispatchers {
    /** The main thread's dispatcher, made on first use. */
    public static final Lazy<CoroutineContext> main = LazyKt.lazy(() -> AndroidUiDispatcher.Companion.getMain());

    /** The calling thread's dispatcher, or null on a thread without a Looper. */
    public static final ThreadLocal<CoroutineContext> currentThread = new ThreadLocal<CoroutineContext>() {
        @Override
        protected CoroutineContext initialValue() {
            return Looper.myLooper() == null ? null : AndroidUiDispatcher.Companion.getCurrentThread();
        }
    };

    private UiDispatchers() {
    }
}
