/*
 * Shared empty Kotlin sequence. Iterating it yields nothing, and take or drop with any count
 * return the same EMPTY instance, since cutting an empty sequence leaves it empty.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence take(int i) {
        return EMPTY;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }

    @Override // kotlin.sequences.DropTakeSequence
    public final Sequence drop(int i) {
        return EMPTY;
    }
}
