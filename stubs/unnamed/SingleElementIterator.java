// Stand-in for the Kotlin stdlib's lambda that hands generateSequence its seed, which SequenceUtils in unnamed creates under a renamed name.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SingleElementIterator<T> implements Function0<T> {
    public final T seed;

    public SingleElementIterator(T seed) {
        this.seed = seed;
    }

    @Override
    public T invoke() {
        return seed;
    }
}
