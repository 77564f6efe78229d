// Stand-in for the Compose runtime's DisposableEffectImpl, which a fragment in unnamed remembers under a renamed name.
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.RememberObserver;

import kotlin.jvm.functions.Function1;

public final class KeyedFunctionEffect implements RememberObserver {
    public final Function1 effect;
    public DisposableEffectResult onDispose;

    public KeyedFunctionEffect(Function1 effect) {
        this.effect = effect;
    }

    /** Runs the effect on the shared scope and keeps what it returns for disposal. */
    @Override
    public void onRemembered() {
        Object result = this.effect.invoke(ComposeRememberUtils.emptyHolder);
        this.onDispose = result instanceof DisposableEffectResult ? (DisposableEffectResult) result : null;
    }

    @Override
    public void onForgotten() {
        DisposableEffectResult result = this.onDispose;
        if (result != null) {
            result.dispose();
        }
        this.onDispose = null;
    }

    @Override
    public void onAbandoned() {
    }
}
