/*
 * Keeps the iterators of an IterablePair's first and second members, both taken once in the
 * constructor, with the inherited a_3 starting as NOT_READY.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatenatedIterator extends com.google.common.collect.b<Object> {
    public final IterablePair iterators;
    public final Iterator<Object> firstIterator;
    public final Iterator<Object> secondIterator;

    public ConcatenatedIterator(IterablePair iterators) {
        this.iterators = iterators;
        a_3 = com.google.common.collect.b.a.NOT_READY;
        firstIterator = iterators.first.iterator();
        secondIterator = iterators.second.iterator();
    }
}
