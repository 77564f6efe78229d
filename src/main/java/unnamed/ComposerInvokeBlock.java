/*
 * Deferred block that passes the stored state's slots, local map and key to the composer's p
 * method, with the flag true, each time it is invoked, and then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.PersistentCompositionLocalMap;

import kotlin.jvm.functions.Function0;

public final class ComposerInvokeBlock implements Function0 {
    public final androidx.compose.runtime.a composer;
    public final CompositionNode state;

    @Override
    public final Object invoke() {
        // The state's fields are read at invoke time rather than at construction, so any changes
        // made to the state before invocation are seen.
        PersistentCompositionLocalMap localMap = this.state.localMap;
        this.composer.p(this.state.slots, localMap, this.state.key, true);
        return kotlin.Unit.INSTANCE;
    }

    public ComposerInvokeBlock(androidx.compose.runtime.a composer1, CompositionNode state1) {
        this.composer = composer1;
        this.state = state1;
    }
}
