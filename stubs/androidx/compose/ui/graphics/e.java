// Stand-in for Compose ui-graphics' graphics layer under the shrunk name "e" that the fragments in unnamed take
// as a constructor argument; they call none of its members.
package androidx.compose.ui.graphics;

public abstract class e {
}
