// Stand-in for Kotlin stdlib's AbstractIterator as the fragments in unnamed name it: subclasses compute the next element, or call done().
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseIterator<T> implements Iterator<T> {
    private T nextValue;
    private boolean ready;
    private boolean finished;

    /** Sets the next element with setNext, or calls done when there is none. */
    protected abstract void computeNext();

    protected final void setNext(T value) {
        nextValue = value;
        ready = true;
    }

    protected final void done() {
        finished = true;
    }

    @Override
    public boolean hasNext() {
        if (!ready && !finished) {
            computeNext();
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        T value = nextValue;
        nextValue = null;
        return value;
    }
}
