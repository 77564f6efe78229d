/*
 * Kotlin one-argument function shared through INSTANCE; its invoke expects a WorkSpecInput
 * argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class WorkSpecFunction extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * Built with arity 1, matching the single parameter of invoke.
     */
    public static final WorkSpecFunction INSTANCE = new WorkSpecFunction(1);

    public WorkSpecFunction(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        WorkSpecInput workSpecInput = (WorkSpecInput) o;
        throw null;
    }
}
