/*
 * Builds Kotlin sequences in two ways. One wraps an existing iterator in a ConstrainedSequence.
 * The other starts from a seed and produces each next value with the given function, or returns an
 * empty sequence when the seed is null.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        // 주어진 반복자를 그대로 돌려주는 Sequence
        Sequence<T> sequence = (new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                // Every call returns the same iterator, so a second pass only sees the elements
                // the first pass left unread.
                return (Iterator<T>) iterator;
            }
        });
        return new ConstrainedSequence<>(sequence);
    }

    public static <T> Sequence<T> generateSequence(T seed,
                                                   Function1<? super T, ? extends T> nextFunction) {
        return seed == null ? (Sequence)NoElementSequence.EMPTY : (Sequence)(new GeneratedSequence<>(new SingleElementIterator(seed), nextFunction) );
    }
}
