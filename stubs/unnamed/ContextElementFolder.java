// Stand-in for the Kotlin stdlib's fold step of CoroutineContext.plus, which CombineContextFunction in unnamed calls under a renamed name.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextElementFolder {
    private ContextElementFolder() {
    }

    /** Adds the element to the accumulated context; an element with the same key replaces the old one. */
    public static CoroutineContext fold(Object accumulated, CoroutineContext.Element element) {
        return ((CoroutineContext) accumulated).plus(element);
    }
}
