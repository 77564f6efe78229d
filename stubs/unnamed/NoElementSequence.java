// Stand-in for the Kotlin stdlib's EmptySequence, which SequenceUtils in unnamed reads under a second name; it is the EmptySequence fragment.
package unnamed;

public final class NoElementSequence {
    private NoElementSequence() {
    }

    public static final EmptySequence EMPTY = EmptySequence.EMPTY;
}
