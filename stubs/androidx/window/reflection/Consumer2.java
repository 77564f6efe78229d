// Stand-in for the consumer interface of window extensions (androidx.window.extensions.core.util.function.Consumer)
// that the window fragments in unnamed implement under a renamed name in this package.
package androidx.window.reflection;

public interface Consumer2 {
    void accept(Object value);
}
