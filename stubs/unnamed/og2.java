// Stand-in for Compose ui's ProvidableModifierLocal under the shrunk name that a fragment in unnamed uses.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class og2<T> {
    /** Gives the value read where no modifier provides one. */
    public final Function0<T> defaultFactory;

    public og2(Function0<T> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }
}
