/*
 * Completion handler that runs when a coroutine Deferred finishes and copies its outcome into a
 * FutureCompleter. A normal finish sets the completed value on the completer. A cancellation
 * cancels the completer's future. Any other throwable becomes the future's exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

public final class DeferredResultHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final FutureCompleter<Object> $continuation;
    public final Deferred<Object> $this_await;

    public DeferredResultHandler(FutureCompleter<Object> completer, Deferred<Object> deferred) {
        super(1);
        this.$continuation = completer;
        this.$this_await = deferred;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        FutureCompleter<Object> completer = this.$continuation;
        if (th != null) {
            // On cancellation the completer is marked settled first. Its tag, future and
            // cancellation references are cleared only when the delegate accepts the cancel, so a
            // future that was already done keeps them.
            if (th instanceof CancellationException) {
                completer.settled = true;
                CompleterFuture<Object> future = completer.future;
                if (future != null && future.delegate.cancel(true)) {
                    completer.tag = null;
                    completer.future = null;
                    completer.cancellation = null;
                }
            } else {
                completer.setException(th);
            }
        } else {
            // A null cause means the Deferred finished normally, so getCompleted has a value to
            // return.
            this.$continuation.set(this.$this_await.getCompleted());
        }
        return kotlin.Unit.INSTANCE;
    }
}
