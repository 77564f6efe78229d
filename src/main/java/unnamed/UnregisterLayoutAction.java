/*
 * Kotlin callback that, when invoked, unregisters the stored layout-info listener from the
 * holder's component and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UnregisterLayoutAction implements Function0 {
    public final LayoutComponentAdapter holder;
    public final LayoutInfoConsumer listener;

    public UnregisterLayoutAction(LayoutComponentAdapter holder, LayoutInfoConsumer listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        this.holder.component.unregisterLayoutChangeCallback(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
