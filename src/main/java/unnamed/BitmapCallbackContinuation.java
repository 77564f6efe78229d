/*
 * Coroutine body that delivers a bitmap to a callback. It captures the callback, a position and
 * the bitmap, and when run it calls callback.invoke(true, position, bitmap) once and finishes with
 * Unit without suspending.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class BitmapCallbackContinuation extends SuspendLambdaBase implements Function2 {
    public final BitmapConsumer callback;
    public final int position;
    public final Bitmap bitmap;

    public BitmapCallbackContinuation(BitmapConsumer callback, int position, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the given continuation, with the three
        // captured values copied over; the scope argument is ignored.
        return (Continuation<Unit>) (Continuation) new BitmapCallbackContinuation(this.callback, this.position, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapCallbackContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed result carries one, so the callback is not called in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.invoke(true, this.position, this.bitmap);
        return Unit.INSTANCE;
    }
}
