// Stand-in for the Kotlin stdlib's GeneratorSequence, which SequenceUtils in unnamed creates under a renamed name: the first value, then each next value, until null.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class GeneratedSequence<T> implements Sequence<T> {
    private final Function0<? extends T> getInitialValue;
    private final Function1<? super T, ? extends T> getNextValue;

    public GeneratedSequence(Function0<? extends T> getInitialValue, Function1<? super T, ? extends T> getNextValue) {
        this.getInitialValue = getInitialValue;
        this.getNextValue = getNextValue;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private T nextItem;
            private int nextState = -2;

            private void calcNext() {
                nextItem = nextState == -2 ? getInitialValue.invoke() : getNextValue.invoke(nextItem);
                nextState = nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (nextState < 0) {
                    calcNext();
                }
                return nextState == 1;
            }

            @Override
            public T next() {
                if (nextState < 0) {
                    calcNext();
                }
                if (nextState == 0) {
                    throw new NoSuchElementException();
                }
                T result = nextItem;
                nextState = -1;
                return result;
            }
        };
    }
}
