// Stand-in for the Compose runtime's Recomposer under the shrunk name "g" that the fragments in unnamed use
// (the real class is final and keeps these members private); it declares only the members they call.
package androidx.compose.runtime;

import androidx.compose.runtime.tooling.CompositionRegistrationObserver;

import unnamed.MutableItemList;

public abstract class g {
    /** The lock guarding the recomposer's state. */
    public final Object d_3 = new Object();
    /** The composition registration observers, or null when none was added. */
    public MutableItemList<CompositionRegistrationObserver> z;

    public abstract void J();
}
