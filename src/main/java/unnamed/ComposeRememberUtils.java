/*
 * Caches effect objects in a Compose composer's remembered slot, building a new one only when the
 * key object has changed or nothing is stored yet. Both methods follow the same sequence: changed
 * on the key, then rememberedValue, then updateRememberedValue only when a rebuild is needed. The
 * coroutine variant also captures the composer's apply coroutine context and hands it to the new
 * effect.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeRememberUtils {
    /**
     * Single shared instance, created once when the class loads.
     */
    public static final EffectScope emptyHolder = new EffectScope();

    // Rebuilds the remembered effect whenever the key changes.
    public static final void rememberKeyedFunction(Object obj, Function1 function1, Composer composer) {
        boolean zChanged = composer.changed(obj);
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new KeyedFunctionEffect(function1);
            composer.updateRememberedValue(objRememberedValue);
        }
        KeyedFunctionEffect effect = (KeyedFunctionEffect) objRememberedValue;
    }

    public static final void rememberKeyedCoroutineFunction(Object obj, Function2 function2, Composer composer) {
        // The context is read on every call but is used only when a new effect is built.
        CoroutineContext applyCoroutineContext = composer.getApplyCoroutineContext();
        boolean zChanged = composer.changed(obj);
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new KeyedCoroutineEffect(applyCoroutineContext, function2);
            composer.updateRememberedValue(objRememberedValue);
        }
        KeyedCoroutineEffect effect = (KeyedCoroutineEffect) objRememberedValue;
    }
}
