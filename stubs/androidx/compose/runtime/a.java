// Stand-in for the Compose runtime's ComposerImpl under the shrunk name "a" that the fragments in unnamed use;
// it declares only the members they call (the runtime's own class is not reachable under this name).
package androidx.compose.runtime;

import unnamed.ParamHolder;

public abstract class a {
    /** Invokes movable content with its parameter under the given composition locals. */
    public abstract void p(ParamHolder<Object> content, PersistentCompositionLocalMap locals, Object parameter, boolean force);

    public abstract Object e();
}
