/*
 * Runs the callback only while the counter's value reads zero; once the count is non-zero each
 * call does nothing. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OnceCallbackInvoker implements Function0 {
    public final CallCounter counter;
    public final FoldFeatureCheckFunction callback;

    public OnceCallbackInvoker(CallCounter callCounter, FoldFeatureCheckFunction foldFeatureCheckFunction) {
        this.counter = callCounter;
        this.callback = foldFeatureCheckFunction;
    }

    @Override
    public final Object invoke() {
        if (this.counter.value.get() == 0) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
