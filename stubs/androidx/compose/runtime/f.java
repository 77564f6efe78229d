// Stand-in for a Compose runtime internal under the shrunk name "f" that a fragment in unnamed names as a type argument.
package androidx.compose.runtime;

public abstract class f {
}
