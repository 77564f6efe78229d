// Stand-in for Guava's AbstractIterator under its shrunk name (b), whose state field ConcatenatedIterator in unnamed sets.
package com.google.common.collect;

public abstract class b<T> {
    /** The iterator's state; a subclass starts it at NOT_READY. */
    public a a_3;

    public enum a {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }
}
