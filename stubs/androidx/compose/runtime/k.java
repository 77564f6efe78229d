// Stand-in for a Compose runtime internal under the shrunk name "k" that the fragments in unnamed use;
// it declares only the member they call.
package androidx.compose.runtime;

public abstract class k {
    /** The value held at the index. */
    public abstract Object b(int index);
}
