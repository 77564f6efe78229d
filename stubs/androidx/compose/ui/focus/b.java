// Stand-in for a Compose ui focus node under the shrunk name "b" that the fragments in unnamed use.
package androidx.compose.ui.focus;

public abstract class b {
}
