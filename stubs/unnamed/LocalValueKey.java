// Stand-in for a Compose runtime composition-local key base that a fragment in unnamed extends under a renamed name.
package unnamed;

public abstract class LocalValueKey {
    /** The value this key stands for in the given list. */
    public abstract Object resolve(androidx.compose.runtime.k compositionLocalList);
}
